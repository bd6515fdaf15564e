/*
 * Enumerates carrier categories, each constant overriding desc with its own lowercase label; OTHER
 * covers any carrier that is not recognized or cannot be read.
 */
package com.calderio.tracker.data

/**
 * MNC : Mobile Network Code 移动网络代码
 */
enum class TrackerMNC {
    OTHER {
        override fun desc(): String {
            return "unknown"
        }

    },
    CMCC {
        override fun desc(): String {
            return "cmcc"
        }

    },
    CUCC {
        override fun desc(): String {
            return "cucc"
        }

    },
    CTCC {
        override fun desc(): String {
            return "ctcc"
        }

    };

    /**
     * Every constant must override this; TrackerToolUtils.getMNCDesc returns its result as the
     * carrier label.
     */
    abstract fun desc(): String
}
