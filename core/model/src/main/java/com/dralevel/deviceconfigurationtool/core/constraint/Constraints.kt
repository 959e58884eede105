/*
 * Compile-time constants: a cap on DNS entries and two SNMP ports.
 */
package com.dralevel.deviceconfigurationtool.core.constraint

const val MAX_DNS_COUNT: Int = 4
const val SNMP_V2_PORT: Int = 162
const val SNMP_V3_PORT: Int = 161
