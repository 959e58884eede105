package com.dralevel.deviceconfigurationtool.feature.certificate.model

/**
 * A single object: this error carries no detail about the failure.
 */
object GetCertificateError
