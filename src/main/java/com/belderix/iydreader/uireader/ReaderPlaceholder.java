package com.belderix.iydreader.uireader;

// 占位符类
class ReaderPlaceholder {

}
