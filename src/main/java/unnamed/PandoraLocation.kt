/*
 * Holds a location fix. The coordinates and accuracy are fixed at construction, while the
 * place-name fields and POI list are mutable, default to null and can be set after construction.
 * toMap flattens the fix into a string-keyed map, converting each POI with its own toMap, which
 * LocationHandler sends over the method channel.
 */
package unnamed

data class PandoraLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Float,
    var name: String? = null,
    var address: String? = null,
    var nation: String? = null,
    var province: String? = null,
    var city: String? = null,
    var district: String? = null,
    var town: String? = null,
    var village: String? = null,
    var street: String? = null,
    var streetNo: String? = null,
    var poiList: List<PoiItem>? = null
) {
    /**
     * Prints all fifteen properties in declaration order.
     */
    override fun toString(): String {
        return "PandoraLocation(latitude=$latitude, longitude=$longitude, altitude=$altitude, accuracy=$accuracy, name=$name, address=$address, nation=$nation, province=$province, city=$city, district=$district, town=$town, village=$village, street=$street, streetNo=$streetNo, poiList=$poiList)"
    }

    fun toMap(): Map<String, Any?> {
        // Null fields stay as null entries rather than being dropped; a null poiList maps to null,
        // and an empty one to an empty list.
        return mapOf(
            "latitude" to this.latitude,
            "longitude" to this.longitude,
            "altitude" to this.altitude,
            "accuracy" to this.accuracy,
            "name" to this.name,
            "address" to this.address,
            "nation" to this.nation,
            "province" to this.province,
            "city" to this.city,
            "district" to this.district,
            "town" to this.town,
            "village" to this.village,
            "street" to this.street,
            "streetNo" to this.streetNo,
            "poiList" to this.poiList?.map { it.toMap() }?.toList()
        )
    }
}
