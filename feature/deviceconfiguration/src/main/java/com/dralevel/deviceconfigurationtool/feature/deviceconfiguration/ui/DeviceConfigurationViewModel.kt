/*
 * Holds the editable state of one device's configuration, loaded once when the object is built and
 * split over four tabs (network, information, SNMP, ports), each in its own flow seeded from that
 * configuration. Each text setter passes input through a filter, then stores the raw value with a
 * validity flag; each toggle setter either keeps the current card or restores the stored one. A
 * separate dialog state drives saving: requestPassword opens the password form, apply folds every
 * tab onto the configuration and saves it in the background, and the result picks the next dialog
 * state. Navigation away can be held as a suspended continuation in the dialog state until the
 * user continues, which resets every tab, or cancels.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.SoftNavigationInterceptor
import com.dralevel.deviceconfigurationtool.core.util.copyAndUpdate
import com.dralevel.deviceconfigurationtool.core.util.filterHost
import com.dralevel.deviceconfigurationtool.core.util.filterHostName
import com.dralevel.deviceconfigurationtool.core.util.filterIp
import com.dralevel.deviceconfigurationtool.core.util.filterPassword
import com.dralevel.deviceconfigurationtool.core.util.filterPort
import com.dralevel.deviceconfigurationtool.core.util.filterSnmpV3AuthPassword
import com.dralevel.deviceconfigurationtool.core.util.filterSnmpV3CipherPassword
import com.dralevel.deviceconfigurationtool.core.util.filterSnmpV3UserName
import com.dralevel.deviceconfigurationtool.core.util.filterVendorClass
import com.dralevel.deviceconfigurationtool.core.util.filterVendorIdentifier
import com.dralevel.deviceconfigurationtool.core.util.validateHost
import com.dralevel.deviceconfigurationtool.core.util.validateHostName
import com.dralevel.deviceconfigurationtool.core.util.validateIp
import com.dralevel.deviceconfigurationtool.core.util.validatePasswords
import com.dralevel.deviceconfigurationtool.core.util.validatePort
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3AuthPassword
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3CipherPassword
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3Username
import com.dralevel.deviceconfigurationtool.core.util.validateVendorClass
import com.dralevel.deviceconfigurationtool.core.util.validateVendorIdentifier
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.GetDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.SaveDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information.InformationTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information.merge
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information.toInformationTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network.DnsRecordUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network.NetworkTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network.merge
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network.toNetworkTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports.PortsTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports.merge
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports.toPortsTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp.SnmpTabUiState
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp.merge
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp.toSnmpTabUiState
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Acts as the SoftNavigationInterceptor for this screen, so a navigation request suspends in
 * interceptNavigation until the user picks an answer in a dialog this class exposes.
 */
@Suppress("MagicNumber")
internal class DeviceConfigurationViewModel(
    getDeviceConfigurationUseCase: GetDeviceConfigurationUseCase,
    private val saveDeviceConfigurationUseCase: SaveDeviceConfigurationUseCase,
) : ViewModel(),
    SoftNavigationInterceptor {

    /**
     * Read once by calling the use case at construction and never reassigned; apply, cancel and
     * every default state below derive from this single snapshot.
     */
    private val configuration = getDeviceConfigurationUseCase()

    /**
     * Defaults built at construction: toggle setters and continueNavigation copy cards from these,
     * so a reset always returns to the loaded values, never to earlier edits.
     */
    internal val defaultNetworkTabUiState = configuration.toNetworkTabUiState()
    internal val defaultInformationTabUiState = configuration.toInformationTabUiState()
    internal val defaultSnmpTabUiState = configuration.toSnmpTabUiState()
    internal val defaultPortsTabUiState = configuration.toPortsTabUiState()

    /**
     * Only this class writes the mutable flows; the properties below expose read-only views, so
     * the UI changes state only through the setters.
     */
    private val _networkTabUiState = MutableStateFlow(defaultNetworkTabUiState)
    private val _informationTabUiState = MutableStateFlow(defaultInformationTabUiState)
    private val _snmpTabUiState = MutableStateFlow(defaultSnmpTabUiState)
    private val _portsTabUiState = MutableStateFlow(defaultPortsTabUiState)
    /**
     * Starts at Form. requestPassword opens PasswordForm, apply disables it, then the save result
     * gives ApplySuccess, ApplyError or a re-enabled PasswordForm; interceptNavigation sets
     * InterceptingNavigation, and the close and navigation handlers return to Form.
     */
    private val _uiState = MutableStateFlow<DeviceConfigurationUiState>(DeviceConfigurationUiState.Form)

    /**
     * Computed on first access with no locking, so it belongs to one thread. It reads the loaded
     * configuration, not the form, so editing the host name does not change it. Example: host name
     * "  " and serial "ABC123" give "ABC123"; if both are blank, the IP address is used, even if
     * that is blank too.
     */
    internal val title by lazy(LazyThreadSafetyMode.NONE) {
        val hostName = configuration.dhcpConfiguration?.hostName
        val serialNumber = configuration.serialNumber?.decodeToString()
        val ip = configuration.networkConfiguration.ipAddress.decodeToString()

        when {
            !hostName.isNullOrBlank() -> hostName
            !serialNumber.isNullOrBlank() -> serialNumber
            else -> ip
        }
    }

    /**
     * Compose state kept apart from the flows, starting on NETWORK; neither cancel nor
     * continueNavigation moves it.
     */
    internal var currentTab by mutableStateOf(Tab.NETWORK)

    /**
     * Each read wraps the same flow in a new read-only StateFlow, so collectors see the same
     * values whichever instance they hold.
     */
    internal val networkTabUiState: StateFlow<NetworkTabUiState>
        get() = _networkTabUiState.asStateFlow()

    internal val informationTabUiState: StateFlow<InformationTabUiState>
        get() = _informationTabUiState.asStateFlow()

    internal val snmpTabUiState: StateFlow<SnmpTabUiState?>
        get() = _snmpTabUiState.asStateFlow()

    internal val portsTabUiState: StateFlow<PortsTabUiState?>
        get() = _portsTabUiState.asStateFlow()

    internal val uiState: StateFlow<DeviceConfigurationUiState>
        get() = _uiState.asStateFlow()

    /**
     * Always builds a fresh PasswordForm with its default values, so a password typed in an
     * earlier dialog is dropped. Must run before apply or setCurrentPassword, which both check for
     * this state.
     */
    internal fun requestPassword() {
        _uiState.value = DeviceConfigurationUiState.PasswordForm()
    }

    /**
     * The configuration to save is built from the tab values at the moment of the call; edits made
     * while the save runs are not included. Each merge works on the result of the one before, in
     * the order network, information, SNMP, ports.
     */
    internal fun apply(password: String) {
        val configurationToApply = configuration
            .merge(networkTabUiState.value)
            .merge(informationTabUiState.value)
            .merge(snmpTabUiState.value)
            .merge(portsTabUiState.value)
        // Throws IllegalStateException unless the password dialog is open. The dialog is
        // disabled while saving, and the resulting state is captured so an invalid-password reply
        // can reopen it with the entered password intact.
        val passwordFormState = _uiState.updateAndGet {
            // The check runs inside the update lambda, so a failure leaves the dialog state as it
            // was and aborts apply before anything is launched.
            check(it is DeviceConfigurationUiState.PasswordForm)
            it.copy(
                enabled = false,
            )
        } as DeviceConfigurationUiState.PasswordForm
        // An empty new password becomes null, which is passed to the use case as no password
        // change. Example: "" gives null and "abc" gives "abc". The password card's validation
        // result is not consulted here.
        val newPassword = _informationTabUiState.value.passwordCardUiState.newPassword.ifEmpty { null }

        // The save runs in viewModelScope, so apply returns at once and the save is cancelled if
        // the ViewModel is cleared first.
        viewModelScope.launch {
            val result = saveDeviceConfigurationUseCase(configurationToApply, password, newPassword)

            // Success replaces the dialog outright; the tab flows keep the edited values that were
            // just saved.
            if (result is Result.Success) {
                _uiState.value = DeviceConfigurationUiState.ApplySuccess
            }

            if (result is Result.Error) {
                val error = result.error

                // A wrong password keeps the dialog open with an error and enables it again.
                // Any other error replaces the dialog with ApplyError.
                _uiState.value = when (error) {
                    // Built from the state captured before the launch rather than the current
                    // value, so the dialog comes back with the password the user submitted.
                    SetConfigurationError.INVALID_PASSWORD -> passwordFormState.copy(
                        wrongPassword = true,
                        enabled = true,
                    )

                    else -> DeviceConfigurationUiState.ApplyError(error)
                }
            }
        }
    }

    /**
     * Rebuilds all four tabs from the loaded configuration, discarding every edit. The dialog
     * state and the current tab are left as they are.
     */
    internal fun cancel() {
        _networkTabUiState.value = configuration.toNetworkTabUiState()
        _informationTabUiState.value = configuration.toInformationTabUiState()
        _snmpTabUiState.value = configuration.toSnmpTabUiState()
        _portsTabUiState.value = configuration.toPortsTabUiState()
    }

    /**
     * Turning DHCP on replaces the whole network card with the stored one, so typed IP, mask,
     * gateway and UDP port are dropped. Turning it off keeps the current fields and only clears
     * the flag.
     */
    internal fun setUseDhcp(value: Boolean) {
        _networkTabUiState.update {
            if (value) {
                it.copy(
                    networkCardUiState = defaultNetworkTabUiState.networkCardUiState.copy(
                        useDhcp = true,
                    ),
                    // Falls back to the stored DNS card when the current one has no preferred DNS choice
                    dnsCardUiState = if (it.dnsCardUiState != null && it.dnsCardUiState.usePreferredDns == null) {
                        defaultNetworkTabUiState.dnsCardUiState
                    } else {
                        it.dnsCardUiState
                    },
                )
            } else {
                it.copy(
                    networkCardUiState = it.networkCardUiState.copy(
                        useDhcp = false,
                    ),
                )
            }
        }
    }

    /**
     * Input the filter rejects is ignored, so the field keeps its previous value. The text is
     * stored as an Int: "8080" gives 8080, while "" gives null and is still passed to
     * validatePort.
     */
    internal fun setUdpPort(value: String) {
        if (filterPort(value)) {
            _networkTabUiState.update {
                it.copy(
                    networkCardUiState = it.networkCardUiState.copy(
                        udpPort = value.toIntOrNull(),
                        udpPortValid = validatePort(value),
                    ),
                )
            }
        }
    }

    /**
     * Stores the text as typed and its validity separately, so a partly typed address stays in the
     * field while its flag reports validateIp's verdict.
     */
    internal fun setIpAddress(value: String) {
        if (filterIp(value)) {
            _networkTabUiState.update {
                it.copy(
                    networkCardUiState = it.networkCardUiState.copy(
                        ipAddress = value,
                        ipAddressValid = validateIp(value),
                    ),
                )
            }
        }
    }

    /**
     * Same filter, store and validate pattern as the IP address, applied to the gateway.
     */
    internal fun setNetworkGateway(value: String) {
        if (filterIp(value)) {
            _networkTabUiState.update {
                it.copy(
                    networkCardUiState = it.networkCardUiState.copy(
                        networkGateway = value,
                        networkGatewayValid = validateIp(value),
                    ),
                )
            }
        }
    }

    /**
     * Same pattern again for the mask; only validateIp is applied, with no check against the
     * address or gateway.
     */
    internal fun setNetworkMask(value: String) {
        if (filterIp(value)) {
            _networkTabUiState.update {
                it.copy(
                    networkCardUiState = it.networkCardUiState.copy(
                        networkMask = value,
                        networkMaskValid = validateIp(value),
                    ),
                )
            }
        }
    }

    /**
     * Mirrors setUseDhcp for the server card: enabling restores the stored server IP and host, and
     * disabling keeps what was typed.
     */
    internal fun setUseDhcpForServer(value: Boolean) {
        _networkTabUiState.update {
            if (value) {
                it.copy(
                    serverCardUiState = defaultNetworkTabUiState.serverCardUiState.copy(
                        useDhcpForServer = true,
                    ),
                )
            } else {
                it.copy(
                    serverCardUiState = it.serverCardUiState.copy(
                        useDhcpForServer = false,
                    ),
                )
            }
        }
    }

    /**
     * Server IP and server host each keep their own value and validity flag; setting one does not
     * touch the other.
     */
    internal fun setServerIp(value: String) {
        if (filterIp(value)) {
            _networkTabUiState.update {
                it.copy(
                    serverCardUiState = it.serverCardUiState.copy(
                        serverIp = value,
                        serverIpValid = validateIp(value),
                    ),
                )
            }
        }
    }

    /**
     * Uses the host filter and validator rather than the IP ones, so names as well as addresses
     * can pass the filter.
     */
    internal fun setServerHost(value: String) {
        if (filterHost(value)) {
            _networkTabUiState.update {
                it.copy(
                    serverCardUiState = it.serverCardUiState.copy(
                        serverHost = value,
                        serverHostValid = validateHost(value),
                    ),
                )
            }
        }
    }

    /**
     * Works the other way round from the other toggles: enabling keeps the current DNS card and
     * its typed servers, while disabling restores the stored card with the flag off. Both branches
     * require a DNS card, the current one or the default.
     */
    internal fun setUsePreferredDns(value: Boolean) {
        _networkTabUiState.update {
            if (value) {
                it.copy(
                    dnsCardUiState = it.dnsCardUiState!!.copy(
                        usePreferredDns = true,
                    ),
                )
            } else {
                it.copy(
                    dnsCardUiState = defaultNetworkTabUiState.dnsCardUiState!!.copy(
                        usePreferredDns = false,
                    ),
                )
            }
        }
    }

    /**
     * An empty entry counts as valid here regardless of what validateIp returns for it.
     */
    internal fun setDnsServer(index: Int, value: String) {
        // The checkNotNull throws IllegalStateException inside the update when this tab has no DNS
        // card, so nothing changes. copyAndUpdate builds a new list with the record at index
        // replaced.
        if (filterIp(value)) {
            _networkTabUiState.update {
                checkNotNull(it.dnsCardUiState)

                val record = DnsRecordUiState(
                    value = value,
                    valid = value.isEmpty() || validateIp(value),
                )

                it.copy(
                    dnsCardUiState = it.dnsCardUiState.copy(
                        dnsServerList = it.dnsCardUiState.dnsServerList.copyAndUpdate(index, record),
                    ),
                )
            }
        }
    }

    /**
     * All three firmware setters require a firmware card on the information tab; each stores the
     * raw text with the verdict of its own validator.
     */
    internal fun setHostName(value: String) {
        if (filterHostName(value)) {
            _informationTabUiState.update {
                it.copy(
                    firmwareCardUiState = it.firmwareCardUiState!!.copy(
                        hostName = value,
                        hostNameValid = validateHostName(value),
                    ),
                )
            }
        }
    }

    /**
     * Same pattern as the host name, using the vendor identifier filter and validator.
     */
    internal fun setVendorIdentifier(value: String) {
        if (filterVendorIdentifier(value)) {
            _informationTabUiState.update {
                it.copy(
                    firmwareCardUiState = it.firmwareCardUiState!!.copy(
                        vendorIdentifier = value,
                        vendorIdentifierValid = validateVendorIdentifier(value),
                    ),
                )
            }
        }
    }

    /**
     * Same pattern, using the vendor class filter and validator.
     */
    internal fun setVendorClass(value: String) {
        if (filterVendorClass(value)) {
            _informationTabUiState.update {
                it.copy(
                    firmwareCardUiState = it.firmwareCardUiState!!.copy(
                        vendorClass = value,
                        vendorClassValid = validateVendorClass(value),
                    ),
                )
            }
        }
    }

    /**
     * Validates the pair together against the stored confirmation, so the result stays current
     * whichever field changed. Example: new "abc" with confirmation "ab" stores
     * validatePasswords("abc", "ab").
     */
    internal fun setNewPassword(value: String) {
        if (filterPassword(value)) {
            _informationTabUiState.update {
                val validationResult = validatePasswords(value, it.passwordCardUiState.confirmationPassword)

                it.copy(
                    passwordCardUiState = it.passwordCardUiState.copy(
                        newPassword = value,
                        passwordValidationResult = validationResult,
                    ),
                )
            }
        }
    }

    /**
     * Mirror of setNewPassword: the new confirmation is checked against the stored new password,
     * and the shared result is overwritten.
     */
    internal fun setConfirmationPassword(value: String) {
        if (filterPassword(value)) {
            _informationTabUiState.update {
                val validationResult = validatePasswords(it.passwordCardUiState.newPassword, value)

                it.copy(
                    passwordCardUiState = it.passwordCardUiState.copy(
                        confirmationPassword = value,
                        passwordValidationResult = validationResult,
                    ),
                )
            }
        }
    }

    /**
     * Enabling keeps the current v2 card, and disabling replaces it with the stored v2 card, so an
     * edited server IP is dropped. Both the tab and its v2 card must be present.
     */
    internal fun setUseSnmpV2(value: Boolean) {
        _snmpTabUiState.update {
            if (value) {
                it!!.copy(
                    v2CardUiState = it.v2CardUiState!!.copy(useV2 = true),
                )
            } else {
                it!!.copy(
                    v2CardUiState = defaultSnmpTabUiState!!.v2CardUiState!!.copy(useV2 = false),
                )
            }
        }
    }

    /**
     * Same filter, store and validate pattern as the network IP fields, applied to the v2 card.
     */
    internal fun setSnmpV2ServerIp(value: String) {
        if (filterIp(value)) {
            _snmpTabUiState.update {
                it!!.copy(
                    v2CardUiState = it.v2CardUiState!!.copy(
                        serverIp = value,
                        serverIpValid = validateIp(value),
                    ),
                )
            }
        }
    }

    /**
     * Same keep-or-restore rule as setUseSnmpV2, applied to the v3 card; disabling discards the
     * typed user name and passwords.
     */
    internal fun setUseSnmpV3(value: Boolean) {
        _snmpTabUiState.update {
            if (value) {
                it!!.copy(
                    v3CardUiState = it.v3CardUiState!!.copy(
                        useV3 = true,
                    ),
                )
            } else {
                it!!.copy(
                    v3CardUiState = defaultSnmpTabUiState!!.v3CardUiState!!.copy(
                        useV3 = false,
                    ),
                )
            }
        }
    }

    /**
     * The three v3 setters each use their own filter and validator and need both the SNMP tab and
     * its v3 card.
     */
    internal fun setSnmpV3UserName(value: String) {
        if (filterSnmpV3UserName(value)) {
            _snmpTabUiState.update {
                it!!.copy(
                    v3CardUiState = it.v3CardUiState!!.copy(
                        userName = value,
                        userNameValid = validateSnmpV3Username(value),
                    ),
                )
            }
        }
    }

    /**
     * Same pattern as the user name, using the authentication password filter and validator.
     */
    internal fun setSnmpV3AuthPassword(value: String) {
        if (filterSnmpV3AuthPassword(value)) {
            _snmpTabUiState.update {
                it!!.copy(
                    v3CardUiState = it.v3CardUiState!!.copy(
                        authPassword = value,
                        authPasswordValid = validateSnmpV3AuthPassword(value),
                    ),
                )
            }
        }
    }

    /**
     * Same pattern, using the cipher password filter and validator.
     */
    internal fun setSnmpV3CipherPassword(value: String) {
        if (filterSnmpV3CipherPassword(value)) {
            _snmpTabUiState.update {
                it!!.copy(
                    v3CardUiState = it.v3CardUiState!!.copy(
                        cipherPassword = value,
                        cipherPasswordValid = validateSnmpV3CipherPassword(value),
                    ),
                )
            }
        }
    }

    /**
     * The port toggles skip filtering and validation and set only their own flag. They need the
     * ports tab and its Ethernet card.
     */
    internal fun setUseEthPort0(value: Boolean) {
        _portsTabUiState.update {
            it!!.copy(
                ethPortsCardUiState = it.ethPortsCardUiState!!.copy(
                    port0Enabled = value,
                ),
            )
        }
    }

    /**
     * Same as setUseEthPort0, for the second port's flag.
     */
    internal fun setUseEthPort1(value: Boolean) {
        _portsTabUiState.update {
            it!!.copy(
                ethPortsCardUiState = it.ethPortsCardUiState!!.copy(
                    port1Enabled = value,
                ),
            )
        }
    }

    /**
     * Takes a TextFieldValue, so the cursor and selection are kept along with the text. Throws
     * IllegalStateException unless the password dialog is open.
     */
    internal fun setCurrentPassword(value: TextFieldValue) {
        _uiState.update {
            check(it is DeviceConfigurationUiState.PasswordForm)
            it.copy(
                password = value,
            )
        }
    }

    /**
     * Returns to the plain form without touching the tab flows, so unsaved edits stay.
     */
    internal fun closePasswordForm() {
        _uiState.value = DeviceConfigurationUiState.Form
    }

    /**
     * Same transition as closePasswordForm, used after ApplyError; the edits stay for another
     * attempt.
     */
    internal fun closeErrorDialog() {
        _uiState.value = DeviceConfigurationUiState.Form
    }

    // Suspends until the user either continues or cancels the navigation
    override suspend fun interceptNavigation() {
        // The continuation is stored in the dialog state and not resumed here, so the caller stays
        // suspended until continueNavigation or cancelNavigation runs. Setting this state replaces
        // any dialog that was open.
        return suspendCancellableCoroutine { continuation ->
            _uiState.value = DeviceConfigurationUiState.InterceptingNavigation(continuation)
        }
    }

    internal fun continueNavigation() {
        // The cast throws ClassCastException unless a navigation is being intercepted, so this
        // must follow interceptNavigation.
        val interceptingState = _uiState.value as DeviceConfigurationUiState.InterceptingNavigation

        // Resumes the suspended interceptNavigation call normally, letting the navigation go
        // ahead.
        interceptingState.continuation.resume(Unit)

        // After continuing, every tab goes back to its default from construction, so unsaved edits
        // are discarded along with the dialog.
        _uiState.value = DeviceConfigurationUiState.Form
        _networkTabUiState.value = defaultNetworkTabUiState
        _informationTabUiState.value = defaultInformationTabUiState
        _snmpTabUiState.value = defaultSnmpTabUiState
        _portsTabUiState.value = defaultPortsTabUiState
    }

    internal fun cancelNavigation() {
        // Same precondition as continueNavigation: the state must be InterceptingNavigation.
        val interceptingState = _uiState.value as DeviceConfigurationUiState.InterceptingNavigation

        // Cancelling the continuation makes the suspended interceptNavigation call throw
        // CancellationException in the caller, so the navigation does not proceed, and the tab
        // edits are kept.
        interceptingState.continuation.cancel()
        _uiState.value = DeviceConfigurationUiState.Form
    }
}
