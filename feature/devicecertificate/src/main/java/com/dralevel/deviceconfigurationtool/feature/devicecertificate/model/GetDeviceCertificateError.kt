/*
 * Declares a stateless, memberless error marker object.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.model

object GetDeviceCertificateError
