package lazylist

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope
