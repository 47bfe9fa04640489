package com.minevel.aideal

sealed class PageType {
    object Cart : PageType()
    object Home : PageType()
    object Purchase : PageType()

    class CustomPageType(val type: String) : PageType()

    companion object {
        fun parse(typeString: String): PageType {
            return PageType::class.sealedSubclasses.mapNotNull { it.objectInstance }
                .firstOrNull { it.toString() == typeString } ?: CustomPageType(typeString)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return this.toString() == other.toString()
    }

    override fun toString(): String {
        return if (this is CustomPageType) {
            this.type
        } else {
            this::class.simpleName.toString().lowercase()
        }
    }
}
