/*
 * Declares two private, file-level string constants holding param1 and param2.
 */
package com.renrobex.woneng.ui.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
