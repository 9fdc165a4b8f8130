/*
 * Renders one shareable almanac card from a single AlmanacData value, stacking its text fields top
 * to bottom inside decorated panels. AlmanacShareCard builds the whole layout and hands repeated
 * pieces to three private helpers: ShareGridItem for titled cells, ShareVerticalText for labels
 * stacked one character per line, and ShareGridDivider for the 1dp lines between cells. The
 * helpers keep no state, and every shown value comes straight from the data argument, apart from
 * fixed labels, colors and the logo. Vertical dividers only size correctly inside rows with a
 * bounded height, which the grid rows get from IntrinsicSize.Min.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.model.AlmanacData
import com.zaldalor.aagxsjpcall.R

/**
 * Fills all the space it is given, so the caller sets the card's final size; the bottom weighted
 * spacer depends on that bounded height to push the logo down.
 */
@Composable
fun AlmanacShareCard(data: AlmanacData) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .ninePatchBackground(R.drawable.bg_share_card)
            .padding(24.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // wrapContentSize keeps the date badge as narrow as its text plus padding instead of
            // spanning the card width.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .ninePatchBackground(R.drawable.ic_huangli_bg)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                // Only the literal "公历" is stripped; replace removes every occurrence, and a date
                // without it is shown unchanged.
                val solarText = data.solarDate.replace("公历", "")
                Text(text = solarText, color = Color(0xFF8C6239), fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = data.lunarDate,
                color = Color(0xFFD95454),
                fontSize = 42.sp,
                fontWeight = FontWeight.Bold
            )
            Text(text = data.dayDetail, color = Color.Gray, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(20.dp))
            // Recommended and avoided items share one panel, separated by a divider in a lighter
            // color than the grid dividers below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .ninePatchBackground(R.drawable.ic_huangli_bg)
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ShareAuspiciousRow(icon = R.drawable.ic_yi_round, text = data.recommends)
                Divider(color = Color(0xFFE8DACD))
                ShareAuspiciousRow(icon = R.drawable.ic_ji_round, text = data.avoids)
            }

            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .ninePatchBackground(R.drawable.ic_huangli_bg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // IntrinsicSize.Min makes this row as tall as its tallest cell, so the vertical
                // dividers, which use fillMaxHeight, stretch exactly to that height; each weight-1
                // cell takes an equal third of the width left after the two 1dp dividers.
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ShareGridItem("五行", data.fiveElements, modifier = Modifier.weight(1f))
                    ShareGridDivider(vertical = true)
                    ShareGridItem("冲煞", data.clash, modifier = Modifier.weight(1f))
                    ShareGridDivider(vertical = true)
                    ShareGridItem("值神", data.dutyGod, modifier = Modifier.weight(1f))
                }
                ShareGridDivider(vertical = false)
                // Top alignment only affects the centre column, because both side columns fill the
                // row height.
                Row(
                    modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Weights 0.25, 0.75 and 0.25 total 1.25, so each side column gets 0.25/1.25 =
                    // 20% and the centre 60% of the width left after the dividers; fillMaxHeight
                    // lets the stacked text centre against the full row height.
                    Row(
                        modifier = Modifier.weight(0.25f).fillMaxHeight().padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ShareVerticalText("建除十二神", color = Color(0xFFD95454))
                        Spacer(modifier = Modifier.width(4.dp))
                        ShareVerticalText(data.twelveGods, color = Color(0xFF333333))
                    }
                    ShareGridDivider(vertical = true)
                    // This column has no fillMaxHeight, so the row height is the tallest of this
                    // content and the two vertical-text stacks.
                    Column(
                        modifier = Modifier.weight(0.75f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            ShareGridItem("吉神宜趋", data.goodGods, modifier = Modifier.weight(1f))
                            ShareGridDivider(vertical = true)
                            ShareGridItem("凶神宜忌", data.badGods, modifier = Modifier.weight(1f))
                        }
                        ShareGridDivider(vertical = false)
                        // The fetus-god cell spans the whole centre width below the two god cells
                        // instead of taking a weight.
                        ShareGridItem("今日胎神", data.fetusGod, modifier = Modifier.fillMaxWidth())
                    }
                    ShareGridDivider(vertical = true)
                    Row(
                        modifier = Modifier.weight(0.25f).fillMaxHeight().padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ShareVerticalText("二十八星宿", color = Color(0xFFD95454))
                        Spacer(modifier = Modifier.width(4.dp))
                        ShareVerticalText(data.twentyEightStars, color = Color(0xFF333333))
                    }
                }
                ShareGridDivider(vertical = false)
                Column(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("彭祖百忌", color = Color(0xFFD95454), fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = data.pengZu,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )
                }
            }
            // The weighted spacer takes whatever height the panels above leave, pinning the logo
            // block to the bottom edge; when the content already fills the card, it gets zero
            // height.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.app_logo),
                    contentDescription = "Logo",
                    modifier = Modifier.size(56.dp)
                )
                Text("来自天气提醒日历", color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Places an icon beside a wrapping text block, top-aligned so longer text runs down beside it. The
 * 4dp top padding sits inside the 24dp size, so the image is drawn in a 24 by 20dp area shifted
 * down toward the first 20sp text line.
 */
@Composable
private fun ShareAuspiciousRow(icon: Int, text: String) {
    Row(verticalAlignment = Alignment.Top) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(top = 4.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = text, color = Color.DarkGray, fontSize = 14.sp, lineHeight = 20.sp)
    }
}

/**
 * Shows a title above a value, both centred. The caller's modifier comes before the padding, so a
 * weight or fillMaxWidth sizes the outer cell and the 4dp/8dp padding sits inside it. An empty
 * title drops the title line; every call in this file passes a non-empty title.
 */
@Composable
private fun ShareGridItem(title: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 4.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title.isNotEmpty()) {
            Text(
                text = title,
                color = Color(0xFFD95454),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        Text(
            text = value,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

/**
 * Stacks the text one character per Text, each in a fixed 20dp-wide cell, so the label reads top
 * to bottom; for example "二十八星宿" becomes five cells. An empty string gives an empty column that
 * still takes its 8dp of horizontal padding.
 */
@Composable
private fun ShareVerticalText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    Column(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        text.forEach { char ->
            Text(
                text = char.toString(),
                modifier = Modifier.width(20.dp),
                color = color,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a 1dp line in the grid color. A vertical line uses fillMaxHeight, so it needs a parent
 * with bounded height, such as the IntrinsicSize.Min rows above; a horizontal line spans the
 * parent's full width.
 */
@Composable
private fun ShareGridDivider(vertical: Boolean) {
    Divider(
        modifier = if (vertical) {
            Modifier.fillMaxHeight().width(1.dp)
        } else {
            Modifier.fillMaxWidth().height(1.dp)
        },
        color = Color(0xFFC6A585)
    )
}
