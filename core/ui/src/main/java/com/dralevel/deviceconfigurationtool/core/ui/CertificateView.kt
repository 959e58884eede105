/*
 * Renders a read-only summary of an X509 certificate as a stack of themed cards. CertificateView
 * runs each CertificateUtils extractor on the certificate and hands the resulting value object to
 * a private card composable. Each card wraps a padded Column in InformationBlock, with a headline
 * Text followed by InfoUnit rows or selectable hex blocks. The cards share padding, hex and
 * time-zone constants defined at the bottom of the file. Nothing is remembered, so every
 * recomposition extracts and formats the certificate again.
 */
package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.Res
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.basic_information
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.basic_information_algorithm
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.basic_information_serial_number
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.basic_information_version
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.issuer
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.public_key
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.public_key_algorithm
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.public_key_algorithm_rsa
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.public_key_exponent
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.public_key_modulus
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.signature
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.signature_value
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.subject
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.subject_alternative_names
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.subject_alternative_names_dns
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.validity_period
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.validity_period_not_after
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.validity_period_not_before
import com.dralevel.deviceconfigurationtool.core.util.AlternativeNames
import com.dralevel.deviceconfigurationtool.core.util.BasicInformation
import com.dralevel.deviceconfigurationtool.core.util.CertificateUtils
import com.dralevel.deviceconfigurationtool.core.util.Principal
import com.dralevel.deviceconfigurationtool.core.util.PublicKeyInfo
import com.dralevel.deviceconfigurationtool.core.util.ValidityPeriod

import java.security.cert.X509Certificate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.stringResource

/**
 * Lays the cards out top to bottom with 8dp gaps: basic information beside validity, issuer beside
 * subject, then the public key and the signature at full width.
 */
@Composable
fun CertificateView(
    certificate: X509Certificate,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Giving the row IntrinsicSize.Min height and each card fillMaxHeight makes both cards
        // stretch to the taller one's minimum intrinsic height. The two 0.5 weights split the
        // width left after the 8dp gap evenly between them.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each extractor is called directly during composition, so its cost and any exception
            // it throws occur on every recomposition of this view.
            BasicInformationCard(
                CertificateUtils.extractBasicInformation(certificate),
                modifier = Modifier.fillMaxHeight().weight(.5f),
            )
            ValidityPeriodCard(
                CertificateUtils.extractValidityPeriod(certificate),
                modifier = Modifier.fillMaxHeight().weight(.5f),
            )
        }

        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            IssuerCard(
                CertificateUtils.extractIssuer(certificate),
                modifier = Modifier.fillMaxHeight().weight(.5f),
            )
            // The subject card takes two extracted values, the subject principal and the
            // alternative names, and shows the names below the subject's own fields.
            SubjectCard(
                subject = CertificateUtils.extractSubject(certificate),
                alternativeNames = CertificateUtils.extractSubjectAlternativeNames(certificate),
                modifier = Modifier.fillMaxHeight().weight(.5f),
            )
        }

        PublicKeyCard(
            CertificateUtils.extractPublicKeyInfo(certificate),
            modifier = Modifier.fillMaxWidth()
        )

        SignatureCard(
            CertificateUtils.extractSignature(certificate),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * The opt-in is needed for the HexFormat-based toHexString calls on the version and the serial
 * number.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
private fun BasicInformationCard(
    basicInformation: BasicInformation,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.basic_information),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )
            // Shows the version in decimal and then in hex through SIMPLE_HEX_FORMAT, which drops
            // leading zeros, so a version of 3 renders as "3 (0x3)" rather than "3 (0x00000003)".
            InfoUnit(
                title = stringResource(Res.string.basic_information_version),
                data = basicInformation.version.toString() +
                        " (0x${basicInformation.version.toHexString(SIMPLE_HEX_FORMAT)})",
                modifier = Modifier.padding(bottom = 12.dp),
            )
            // A BigInteger's toByteArray is big-endian two's complement, and the ByteArray
            // overload of toHexString follows the bytes settings, not removeLeadingZeros. A serial
            // of 255 therefore has the bytes 00 ff and renders as "255 (0x00ff)".
            InfoUnit(
                title = stringResource(Res.string.basic_information_serial_number),
                data = basicInformation.serialNumber.toString() +
                        " (0x${basicInformation.serialNumber.toByteArray().toHexString(
                            SIMPLE_HEX_FORMAT
                        )})",
                modifier = Modifier.padding(bottom = 12.dp),
            )
            // The signature algorithm string is shown exactly as the extractor returns it.
            InfoUnit(
                title = stringResource(Res.string.basic_information_algorithm),
                data = basicInformation.signAlgorithm,
            )
        }
    }
}

// Uppercases the first character using the default locale's title case.
private fun String.capitalizeInCurrentLocale(): String =
    replaceFirstChar { ch -> ch.titlecase(Locale.getDefault()) }

/**
 * Formats both validity bounds as wall-clock times in the fixed TIMEZONE zone, whatever zone the
 * device uses, and labels each with that zone id.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
private fun ValidityPeriodCard(
    validityPeriod: ValidityPeriod,
    modifier: Modifier = Modifier,
) {
    // MonthNames expects exactly twelve names in calendar order, January first. Month.entries
    // yields that order, and the standalone full form is localized to the default locale.
    val months = Month.entries.map {
        it.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            .capitalizeInCurrentLocale()
    }

    // Converting the bounds through TimeZone.of(TIMEZONE) here is what makes the " GMT" suffix
    // added below accurate. Changing one without the other would mislabel the times.
    val notBefore = validityPeriod.notBefore.toLocalDateTime(TimeZone.of(TIMEZONE))
    val notAfter = validityPeriod.notAfter.toLocalDateTime(TimeZone.of(TIMEZONE))
    // Builds "MonthName day hh:mm:ss year" with padded numeric fields, so a time of 9:05:03 prints
    // as 09:05:03 between the day and the year.
    val dateTimeFormat = LocalDateTime.Format {
        monthName(MonthNames(months))
        char(' ')
        day()
        char(' ')
        hour()
        char(':')
        minute()
        char(':')
        second()
        char(' ')
        year()
    }

    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.validity_period),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )
            // The zone id is appended as text because the format itself emits no offset.
            InfoUnit(
                title = stringResource(Res.string.validity_period_not_before),
                data = notBefore.format(dateTimeFormat) + " $TIMEZONE",
                modifier = Modifier.padding(bottom = 20.dp),
            )
            InfoUnit(
                title = stringResource(Res.string.validity_period_not_after),
                data = notAfter.format(dateTimeFormat) + " $TIMEZONE",
            )
        }
    }
}

/**
 * Renders a single distinguished-name attribute as one "key = value" line, for example "CN =
 * name".
 */
@Composable
private fun RdnLayout(
    key: String,
    value: String,
) {
    Text(
        text = "$key = $value",
        color = SigurTheme.mainColors.textsPrimary,
        style = SigurTheme.mainTypography.bodyLarge,
    )
}

/**
 * Shows only the c, s, o, ou and cn fields, always in that order. Each null field is skipped, so a
 * principal with all five null renders an empty column.
 */
@Composable
private fun PrincipalLayout(
    principal: Principal,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        principal.c?.let { RdnLayout("C", it) }
        principal.s?.let { RdnLayout("S", it) }
        principal.o?.let { RdnLayout("O", it) }
        principal.ou?.let { RdnLayout("OU", it) }
        principal.cn?.let { RdnLayout("CN", it) }
    }
}

/**
 * Shows the issuer's name attributes under a headline, using the same principal layout as the
 * subject card.
 */
@Composable
private fun IssuerCard(
    issuer: Principal,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.issuer),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )

            // No extra padding is passed because nothing follows the principal in this card.
            PrincipalLayout(principal = issuer)
        }
    }
}

/**
 * Shows the subject's attributes and then, only when alternative names are present, a nested
 * section listing at most MAX_ALLOWED_DNS_ALTERNATIVE_NAMES DNS entries.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
private fun SubjectCard(
    subject: Principal,
    alternativeNames: AlternativeNames,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.subject),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )

            // The bottom padding separates the subject attributes from the alternative-names
            // section that may follow.
            PrincipalLayout(subject, Modifier.padding(bottom = 24.dp))

            // The whole alternative-names section, headline included, is left out when
            // AlternativeNames reports itself empty.
            if (alternativeNames.isNotEmpty()) {
                // This nested column applies CARD_PADDING a second time, so the section sits
                // further inset than the card's own content.
                Column(
                    modifier = Modifier.padding(CARD_PADDING),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(Res.string.subject_alternative_names),
                        modifier = Modifier.padding(bottom = 24.dp),
                        color = SigurTheme.mainColors.textsPrimary,
                        style = SigurTheme.mainTypography.headlineH3,
                    )

                    // Only DNS names are rendered here. If AlternativeNames is non-empty but its
                    // DNS list is empty, the section headline appears with no entries under it.
                    if (alternativeNames.dnsList.isNotEmpty()) {
                        // take keeps only the first MAX_ALLOWED_DNS_ALTERNATIVE_NAMES names, one
                        // per line. With five DNS names, the first two appear and the other three
                        // are dropped with no marker.
                        InfoUnit(
                            stringResource(Res.string.subject_alternative_names_dns),
                            alternativeNames.dnsList.take(MAX_ALLOWED_DNS_ALTERNATIVE_NAMES)
                                .joinToString("\n"),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Branches on rsaData. An RSA key shows its size, the full modulus and the exponent, while any
 * other key shows only its algorithm name.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
private fun PublicKeyCard(
    publicKeyInfo: PublicKeyInfo,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val rsaData = publicKeyInfo.rsaData
            Text(
                text = stringResource(Res.string.public_key),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )
            if (rsaData != null) {
                // The algorithm name is followed by the modulus bit length, so a 2048-bit modulus
                // appends " (2048)".
                InfoUnit(
                    title = stringResource(Res.string.public_key_algorithm_rsa),
                    data = publicKeyInfo.algorithm + " (${rsaData.modulus.bitLength()})",
                    modifier = Modifier.padding(bottom = 20.dp),
                )
                Text(
                    text = stringResource(Res.string.public_key_modulus),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = SigurTheme.mainColors.textsSecondary,
                    style = SigurTheme.mainTypography.bodyMedium,
                )
                // SelectionContainer lets the user select and copy the long hex text drawn on the
                // clipped surface-colored box.
                SelectionContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(SigurTheme.shapes.small)
                        .background(SigurTheme.mainColors.fillingsBackgroundSurface)
                        .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 10.dp)
                ) {
                    // Because toByteArray is two's complement, a modulus whose top bit is set
                    // gains a leading zero byte. A 2048-bit modulus thus yields 257 bytes, and its
                    // text begins with "00:".
                    Text(
                        text = rsaData.modulus.toByteArray().toHexString(KEY_HEX_FORMAT),
                        modifier = Modifier.fillMaxHeight(),
                        style = SigurTheme.mainTypography.bodyLarge,
                    )
                }
                // The exponent is shown in decimal and then in hex without a 0x prefix, so 65537
                // renders as "65537 (10001)".
                InfoUnit(
                    title = stringResource(Res.string.public_key_exponent),
                    data = rsaData.exponent.toString() +
                            " (${rsaData.exponent.toString(16)})",
                    modifier = Modifier.padding(top = 24.dp),
                )
            } else {
                // Any key without RSA data falls back to this single algorithm row.
                InfoUnit(
                    title = stringResource(Res.string.public_key_algorithm),
                    data = publicKeyInfo.algorithm,
                    modifier = Modifier.padding(bottom = 20.dp),
                )
            }
        }
    }
}

/**
 * Shows the raw signature bytes as colon-separated hex inside a selectable box styled like the
 * modulus block.
 */
@OptIn(ExperimentalStdlibApi::class)
@Composable
private fun SignatureCard(
    signature: ByteArray,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier,
    ) {
        Column(
            modifier = Modifier.padding(CARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.signature),
                modifier = Modifier.padding(bottom = 24.dp),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH3,
            )

            Text(
                text = stringResource(Res.string.signature_value),
                modifier = Modifier.padding(bottom = 4.dp),
                color = SigurTheme.mainColors.textsSecondary,
                style = SigurTheme.mainTypography.bodyMedium,
            )

            SelectionContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(SigurTheme.shapes.small)
                    .background(SigurTheme.mainColors.fillingsBackgroundSurface)
                    .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 10.dp)
            ) {
                // Every signature byte becomes two hex digits followed by a colon, except the
                // last, following KEY_HEX_FORMAT.
                Text(
                    text = signature.toHexString(KEY_HEX_FORMAT),
                    modifier = Modifier.fillMaxHeight(),
                    style = SigurTheme.mainTypography.bodyLarge,
                )
            }
        }
    }
}

/**
 * This inner padding is shared by every card and by the nested alternative-names column, so
 * changing it moves all of them together.
 */
private val CARD_PADDING = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)

/**
 * Groups one byte per group with ":" between groups and keeps the default lowercase digits, so the
 * bytes 0a and ff become "0a:ff".
 */
@OptIn(ExperimentalStdlibApi::class)
private val KEY_HEX_FORMAT = HexFormat {
    bytes {
        groupSeparator = ":"
        bytesPerGroup = 1
    }
}

/**
 * Sets only number options, which apply to the Int overload of toHexString used for the version.
 * The ByteArray overload used for the serial ignores them and prints every byte.
 */
@OptIn(ExperimentalStdlibApi::class)
private val SIMPLE_HEX_FORMAT = HexFormat {
    number {
        removeLeadingZeros = true
    }
}

/**
 * This cap limits how many DNS alternative names the subject card lists, so extra names never
 * lengthen the card.
 */
private const val MAX_ALLOWED_DNS_ALTERNATIVE_NAMES = 2

/**
 * This zone id is used both to convert the validity instants and as the visible suffix on each
 * formatted time.
 */
private const val TIMEZONE = "GMT"
