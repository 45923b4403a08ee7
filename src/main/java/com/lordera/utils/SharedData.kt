package com.lordera.utils

/** Only a field type in BaseActivity (spUtil); nothing reads it. */
class SharedData
