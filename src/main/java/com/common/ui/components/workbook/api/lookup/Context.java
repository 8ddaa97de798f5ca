package com.common.ui.components.workbook.api.lookup; public class Context {}
