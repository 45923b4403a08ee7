// Stand-in for the SmartRefreshLayout library's header/footer spinner styles.
package com.scwang.smartrefresh.layout.constant

enum class SpinnerStyle { Scale }
