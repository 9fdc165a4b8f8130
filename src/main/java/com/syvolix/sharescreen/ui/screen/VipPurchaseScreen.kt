/*
 * Renders the VIP purchase screen. It reads VipViewModel's UI state and shows a spinner, an error
 * text or the plan sheet below a fixed 300dp header. The plan, payment-method and agreement
 * selections are held as state in VipPurchaseScreen and passed down to stateless children together
 * with callbacks. A pay tap first checks the agreement, then maps the chosen plan and payment
 * index into a performPayment call on the ViewModel. Payment events from the ViewModel are
 * collected once and handed to VipEventHandler. That handler also receives the isPaying state,
 * which disables the pay button and swaps its label for a spinner.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import com.syvolix.sharescreen.data.remote.response.VipPlanItem
import com.syvolix.sharescreen.ui.common.CustomCheckbox
import com.syvolix.sharescreen.ui.model.VipViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.syvolix.sharescreen.ui.theme.profileHeaderBg
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray
import com.syvolix.sharescreen.ui.theme.vipDiscountTagBg
import com.syvolix.sharescreen.ui.theme.vipPayButtonGradientEnd
import com.syvolix.sharescreen.ui.theme.vipPayButtonGradientStart
import com.syvolix.sharescreen.ui.theme.vipPlanSelectedBorder
import com.syvolix.sharescreen.ui.theme.vipPlanUnselectedBg
import com.syvolix.sharescreen.ui.theme.vipPriceOriginal
import com.syvolix.sharescreen.ui.theme.vipSheetBg
import com.syvolix.sharescreen.utils.AppUrls
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.collectLatest

/**
 * The default ViewModel is scoped to the owner found in LocalContext, not to a navigation
 * back-stack entry. checkNotNull throws IllegalStateException when that context is not a
 * ViewModelStoreOwner.
 */
@Composable
fun VipPurchaseScreen(
    navController: NavController,
    // 1. 创建或获取 ViewModel
    viewModel: VipViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalContext.current as? ViewModelStoreOwner)
    )
) {
    // vipUiState 是一个包含加载状态、数据和错误的对象
    val uiState by viewModel.vipUiState.collectAsStateWithLifecycle()
    // 预处理好的数据
    val vipData = uiState.data

    // 2. 状态管理：管理所有需要在UI中保存的临时状态
    var selectedPlanIndex by remember { mutableStateOf(0) }
    var selectedPaymentIndex by remember { mutableStateOf(0) } // 0: WeChat, 1: Alipay
    // Starts unchecked, so the first pay tap always shows the agreement toast until the user ticks
    // the box.
    var agreementChecked by remember { mutableStateOf(false) }

    // 3. 事件处理：ViewModel 发出的支付流程事件（如启动支付）由UI收集
    val context = LocalContext.current
    // Null when the context is not an Activity; the nullable value is passed on to VipEventHandler
    // as is.
    val activity = LocalContext.current as? Activity
    // The MutableState object itself, not its value, is handed to the handler. Writes made there
    // therefore reach isPaying and recompose the pay button. remember keeps it across
    // recompositions but not across a configuration change.
    val isPayingState = remember { mutableStateOf(false) } // 支付进行中的状态
    val isPaying by isPayingState
    // A new handler is built on each recomposition, but the LaunchedEffect below keeps the
    // instance captured in the composition where it started.
    val paymentEventHandler = VipEventHandler(context, activity, isPayingState)

    // The Unit key starts the collection once for as long as this screen stays composed.
    // collectLatest cancels an unfinished handler when a newer event arrives. The handler holds
    // the state so it can drive isPaying.
    LaunchedEffect(Unit) {
        viewModel.paymentEvent.collectLatest { event ->
            paymentEventHandler(event)
        }
    }


    // 5. UI 布局
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(vipSheetBg),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first in the Box so the header and the sheet paint over it.
        Image(painter = painterResource(id = R.drawable.ic_vip_bg),
            contentDescription = "Screen Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop)

        // Only navController is read inside VipHeader; vipInfo is accepted but not used there.
        VipHeader(
            navController = navController,
            vipInfo = vipData
        )

        // The 300dp top padding equals VipHeader's height, so the sheet begins where the header
        // area ends.
        Column(
            modifier = Modifier
                .padding(top = 300.dp)
                    .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The order of the checks sets the priority: loading wins over error, and error wins
            // over data. With no loading, no error and null data, nothing is shown below the
            // header.
            if (uiState.isLoading) {
                // 加载状态
                Box(
                    modifier = Modifier.fillMaxWidth().height(400.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (uiState.error != null) {
                // 错误状态
                Box(
                    modifier = Modifier.fillMaxWidth().height(400.dp).padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // If the error has no message, the string template prints the text "null".
                    Text("加载失败: ${uiState.error?.message}")
                }
            } else if (vipData != null) {
                // All selection state stays in this function; VipContentSheet only reports changes
                // through the callbacks.
                VipContentSheet(
                    navController = navController,
                    vipInfo = vipData,
                    selectedPlanIndex = selectedPlanIndex,
                    onPlanSelected = { selectedPlanIndex = it },
                    selectedPaymentIndex = selectedPaymentIndex,
                    onPaymentSelected = { selectedPaymentIndex = it },
                    agreementChecked = agreementChecked,
                    onAgreementChanged = { agreementChecked = it },
                    isPaying = isPaying,
                    onPayClick = {
                        if (!agreementChecked) {
                            // The agreement is checked before any plan lookup, so no payment
                            // starts while it is unchecked.
                            Toast.makeText(context, "请先同意《会员服务协议》", Toast.LENGTH_SHORT).show()
                        } else {
                            // --- 支付流程处理 ---
                            val selectedPlan = uiState.data?.priceList?.getOrNull(selectedPlanIndex)
                            // Any index other than 0 maps to 3. For example, tapping the Alipay
                            // option sets index 1, which gives method 3.
                            val paymentMethod = if (selectedPaymentIndex == 0) 2 else 3 // 0微信 -> 2, 1支付宝 -> 3

                            // getOrNull yields null when the index is past the end of priceList.
                            // An empty list with index 0 therefore reaches the "choose a plan"
                            // toast instead of throwing.
                            if (selectedPlan != null) {
                                // 直接调用 ViewModel 的方法，传入选中的套餐和支付方式
                                viewModel.performPayment(selectedPlan, paymentMethod)
                            } else {
                                Toast.makeText(context, "请选择一个套餐", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                )
            }
        }

    }
}

// Composable for the top part of the screen
@Composable
private fun VipHeader(navController: NavController, vipInfo: VipListResponseDto?) {
    // Reserves the 300dp header band over the background image; the back button is its only child.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Back Button
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp)
                .background(Color.Black.copy(alpha = 0.3f), CircleShape)
        ) {
            // Tapping pops this screen off the NavController back stack.
            Icon(
                Icons.Default.ArrowBack,
                contentDescription = "返回",
                tint = Color.White
            )
        }
    }
}

// Composable for the content sheet that sits on top of the background
@Composable
private fun VipContentSheet(
    navController: NavController,
    vipInfo: VipListResponseDto,
    selectedPlanIndex: Int,
    onPlanSelected: (Int) -> Unit,
    selectedPaymentIndex: Int,
    onPaymentSelected: (Int) -> Unit,
    agreementChecked: Boolean,
    onAgreementChanged: (Boolean) -> Unit,
    isPaying: Boolean,
    onPayClick: () -> Unit
) {
    // clip comes before background so the rounded top corners cut the background. padding comes
    // after it so the background also fills the padded area.
    Column(
        modifier = Modifier
                .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(vipSheetBg) // Use theme color
                    .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Height is fixed at 24dp; the width follows the drawable's own aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_vip_purchase_tag),
            contentDescription = "会员优惠",
            modifier = Modifier.height(24.dp)
        )

        Spacer(Modifier.height(18.dp))

        // Package Grid
        // Grid with exactly 3 columns
        val priceList = vipInfo.priceList
        // The height comes from the row count, rounded up by integer division, at 145dp per row.
        // For example, 4 plans give (4+2)/3 = 2 rows and 290dp; 3 plans give 1 row and 145dp; an
        // empty list gives 0dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                    .fillMaxWidth()
                    .height(((priceList.size + 2) / 3 * 145).dp), // Adjust height per row
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Selection is compared by position in priceList, not by plan identity. If the list
            // changes, the same index can point at a different plan.
            itemsIndexed(priceList) { index, plan ->
                PlanCard(
                    plan = plan,
                    isSelected = (index == selectedPlanIndex),
                    onClick = { onPlanSelected(index) }
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        // Payment Options
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            // The indices 0 and 1 passed here must match the 0→2 / else→3 mapping in
            // VipPurchaseScreen's pay click.
            PaymentOption(
                iconRes = R.drawable.ic_wechat,
                text = "微信支付",
                isSelected = (selectedPaymentIndex == 0),
                onClick = { onPaymentSelected(0) },
                modifier = Modifier.weight(1f)
            )
            PaymentOption(
                iconRes = R.drawable.ic_alipay,
                text = "支付宝支付",
                isSelected = (selectedPaymentIndex == 1),
                onClick = { onPaymentSelected(1) },
                modifier = Modifier.weight(1f)
            )
        }

        Spacer(Modifier.height(24.dp))

        // Agreement Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state lives in the caller; this row only forwards changes through
            // onAgreementChanged.
            CustomCheckbox(checked = agreementChecked, onCheckedChange = onAgreementChanged)
            Spacer(Modifier.width(8.dp))

            // Only the text appended between pushStringAnnotation and pop carries the
            // "vip_agreement" annotation. Taps on the leading sentence therefore find nothing and
            // do not navigate.
            val annotatedText = buildAnnotatedString {
                append("我已阅读并同意 ")
                // 给协议链接添加 tag 和 url 注解
                pushStringAnnotation(tag = "vip_agreement", annotation = AppUrls.VIP_SERVICE_AGREEMENT)
                // 设置样式
                val style = SpanStyle(color = agreementLinkBlue)
                withStyle(style = style) {
                    append("《会员服务协议》")
                }
                // Closes the annotation range opened above; without it, the annotation would
                // extend to the end of the text.
                pop()
            }

            // onClick gets the character offset of the tap. Querying with start and end both set
            // to that offset returns only the annotations covering that character.
            ClickableText(
                text = annotatedText,
                style = MaterialTheme.typography.bodySmall.copy(color = textSlightGray),
                onClick = { offset ->
                    // 检查点击位置是否有 "vip_agreement" 这个标签
                    annotatedText.getStringAnnotations(tag = "vip_agreement", start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            // 如果找到了，就执行导航
                            // 对 URL 和标题都进行编码
                            val encodedUrl = URLEncoder.encode(annotation.item, StandardCharsets.UTF_8.name())
                            // Both values are URL-encoded so that characters such as "/" and ":"
                            // in the link become %2F and %3A. This keeps the route at exactly two
                            // segments after webview_screen. URLEncoder also turns spaces into
                            // "+".
                            val encodedTitle = URLEncoder.encode("会员服务协议", StandardCharsets.UTF_8.name())
                            navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                        }
                }
            )

        }

        Spacer(Modifier.height(16.dp))

        // Main Pay Button
        Button(
            onClick = onPayClick,
                    modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
            enabled = !isPaying, // 加载时禁用按钮
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent), // Use gradient background
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
        ) {
            // The button's container is transparent and its content padding is zero, so this Box's
            // vertical gradient fills the whole 50dp button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                vipPayButtonGradientStart,
                                vipPayButtonGradientEnd
                            )
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // While isPaying is true, the button is also disabled, so repeated taps cannot
                // start a second payment.
                if (isPaying) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text("立即支付", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Stacks the card and an optional tag in a Box, with the tag drawn over the card's top-start
 * corner. Selection changes the border color and the background color only.
 */
@Composable
fun PlanCard(plan: VipPlanItem, isSelected: Boolean, onClick: () -> Unit) {
    // The unselected border is transparent rather than absent, so the 2dp border is always laid
    // out and the card does not change size when selected.
    val borderColor = if (isSelected) vipPlanSelectedBorder else Color.Transparent // Use theme color
    val backgroundColor = if (isSelected) profileHeaderBg else vipPlanUnselectedBg

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // aspectRatio sets the height from the grid-cell width. For example, a 100dp-wide card is
        // 100 / 0.75 ≈ 133dp tall.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                    .aspectRatio(0.75f) // Adjust card aspect ratio
                    .border(2.dp, borderColor, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = backgroundColor)
        ) {
            Column(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp), // Adjust padding
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Leaves room at the top so the overlaid tag does not cover the plan name.
                Spacer(Modifier.height(18.dp))
                Text(
                    text = plan.name,
                    color = textDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    softWrap = false,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
                    Text("¥", modifier = Modifier.padding(bottom = 2.dp), color = textDark, fontSize = 14.sp)
                    // plan.price is shown as given after the "¥" sign, with no number formatting.
                    Text(plan.price, color = textDark, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(4.dp))
                // The note is struck through. Because softWrap is false, a line only breaks at
                // explicit line breaks in the note, so maxLines = 2 limits it to two such lines.
                Text(
                    text = plan.note,
                    color = vipPriceOriginal, // Use theme color
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    softWrap = false, // 关键：禁止自动换行
                    maxLines = 2 // 关键：最多显示两行
                )
            }
        }
        // Discount Tag
        if (!plan.tag.isNullOrBlank()) {
            // Only shown when the tag is non-null and not blank. It is drawn after the Card so it
            // sits on top, and its shape rounds only the top-start and bottom-end corners to sit
            // in the card's corner.
            Text(
                text = plan.tag,
                modifier = Modifier
                    .background(vipDiscountTagBg, RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * The caller's modifier comes first, so the weight(1f) passed from the Row is kept and the 50dp
 * height is added after it.
 */
@Composable
fun PaymentOption(
    iconRes: Int,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The border stays 1dp in both states; only its color and the container color change with
    // selection.
    val borderColor = if (isSelected) vipPlanSelectedBorder else Color.LightGray.copy(alpha = 0.5f) // Use theme color
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (isSelected) profileHeaderBg else Color.Transparent
        ),
        border = BorderStroke(1.dp, SolidColor(borderColor)),
        contentPadding = PaddingValues(horizontal = 2.dp)
    ) {
        // The label text also serves as the icon's content description.
        Image(painter = painterResource(id = iconRes), contentDescription = text, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(6.dp))
        Text(text, color = textDark, fontSize = 14.sp)
    }
}

/**
 * Renders the screen with a fresh NavController and no explicit ViewModel, so the default
 * viewModel lookup in VipPurchaseScreen is used.
 */
@Preview(showBackground = true)
@Composable
fun VipPurchaseScreenPreview() {
    // 提供一个假的 NavController 用于预览
    ShareScreenTheme {
        // Wrapped in ShareScreenTheme so the MaterialTheme typography read by the agreement text
        // comes from the app theme.
        VipPurchaseScreen(
            navController = rememberNavController()
        )
    }
}
