/*
 * Represents page kinds as three fixed objects or a free-form custom type, each identified by a
 * lowercase string. parse turns a string back into a type, and forPageId builds an ordered,
 * de-duplicated list of types from segments and page attributes; equality and hashing both go
 * through that string.
 */
package com.minevel.aideal

import com.minevel.aideal.model.TemplateItem

sealed class PageType {
    object Cart : PageType()
    object Home : PageType()
    object Purchase : PageType()

    class CustomPageType(val type: String) : PageType()

    companion object {
        fun parse(typeString: String): PageType {
            // CustomPageType has no object instance, so only the three objects are matched: "cart"
            // gives Cart, while "Cart" or "blog" gives a CustomPageType.
            return PageType::class.sealedSubclasses.mapNotNull { it.objectInstance }
                .firstOrNull { it.toString() == typeString } ?: CustomPageType(typeString)
        }

        // The page types of a page: its segments, plus those its attributes show (an order: purchase,
        // a product or a category page, posts).
        fun forPageId(
            postIds: List<String>?, segments: HashSet<PageType>, category: String?, productId: String?,
            productImageUrl: String?, productHref: String?, productStatus: String?, productBrand: String?,
            orderItems: List<TemplateItem>?, orderTotal: Double?
        ): ArrayList<PageType> {
            // Segments keep their order and come first; re-adding an equal type, such as an
            // existing "product" custom type, leaves the order unchanged.
            val types = LinkedHashSet<PageType>(segments)
            if (!orderItems.isNullOrEmpty() || orderTotal != null) types.add(Purchase)
            if (productId != null || productImageUrl != null || productHref != null || productStatus != null || productBrand != null)
                types.add(CustomPageType("product"))
            if (category != null) types.add(CustomPageType("category"))
            if (!postIds.isNullOrEmpty()) types.add(CustomPageType("post"))
            return ArrayList(types)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class was already checked, so a custom "cart" type never equals Cart, while two
        // custom types with the same string are equal.
        return this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return if (this is CustomPageType) {
            this.type
        } else {
            // Purchase renders as "purchase".
            this::class.simpleName.toString().lowercase()
        }
    }
}
