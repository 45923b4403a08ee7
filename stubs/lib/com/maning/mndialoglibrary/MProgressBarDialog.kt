// Stand-in for the MNDialog library's progress bar dialog (the code only declares a field of this type).
package com.maning.mndialoglibrary

import android.app.Dialog
import android.content.Context

class MProgressBarDialog(context: Context) : Dialog(context)
