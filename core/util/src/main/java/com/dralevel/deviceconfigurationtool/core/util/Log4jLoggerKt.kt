package com.dralevel.deviceconfigurationtool.core.util
