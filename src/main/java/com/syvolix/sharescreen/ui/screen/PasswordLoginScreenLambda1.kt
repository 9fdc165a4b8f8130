package com.syvolix.sharescreen.ui.screen
