/*
 * Collects the shop-editing form from Compose state and passes ten values to saveCallback in one
 * call. The values are the name, city, street address, area, description, cover image, image list,
 * price, rating and a one-entry working-hours list. Text inputs are trimmed. Some of them, along
 * with the cover image and an empty image list, fall back to the current values on barberShop.
 * State is read when invoke runs, so a second call after edits sends the newer values.
 */
package app.ui.salon;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.ui.dialogs.UiHelpersKt;
import com.lanrevex.app.data.model.BarberShop;
import com.lanrevex.app.data.model.WorkingHours;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function10;
import kotlin.text.StringsKt;

import java.util.List;

public final class ShopSaveAction implements Function0 {
    public final BarberShop barberShop;
    public final Function10 saveCallback;
    public final MutableState nameState;
    public final MutableState addressState;
    public final MutableState emergencyClosedState;
    public final MutableState emergencyNoticeState;
    public final MutableState phoneState;
    public final MutableState shopNameInput;
    public final MutableState cityInput;
    public final MutableState addressInput;
    public final MutableState postalInput;
    public final MutableState taglineInput;
    public final MutableState coverImageState;
    public final MutableState imagesState;
    public final MutableState priceState;
    public final MutableState ratingState;

    public ShopSaveAction(BarberShop barberShop, Function10 saveCallback, MutableState nameState,
                   MutableState addressState, MutableState emergencyClosedState, MutableState emergencyNoticeState,
                   MutableState phoneState, MutableState shopNameInput, MutableState cityInput,
                   MutableState addressInput, MutableState postalInput, MutableState taglineInput,
                   MutableState coverImageState, MutableState imagesState, MutableState priceState, MutableState ratingState) {
        this.barberShop = barberShop;
        this.saveCallback = saveCallback;
        this.nameState = nameState;
        this.addressState = addressState;
        this.emergencyClosedState = emergencyClosedState;
        this.emergencyNoticeState = emergencyNoticeState;
        this.phoneState = phoneState;
        this.shopNameInput = shopNameInput;
        this.cityInput = cityInput;
        this.addressInput = addressInput;
        this.postalInput = postalInput;
        this.taglineInput = taglineInput;
        this.coverImageState = coverImageState;
        this.imagesState = imagesState;
        this.priceState = priceState;
        this.ratingState = ratingState;
    }

    @Override
    public final Object invoke() {
        String name = (String) this.nameState.getValue();
        String address = (String) this.addressState.getValue();
        Boolean emergencyClosed = (Boolean) this.emergencyClosedState.getValue();
        // Unboxing requires emergencyClosedState to hold a non-null Boolean; a null there throws
        // NullPointerException.
        boolean isClosed = emergencyClosed;
        String emergencyNotice = (String) this.emergencyNoticeState.getValue();
        String phone = (String) this.phoneState.getValue();
        BarberShop shop = this.barberShop;
        WorkingHours firstHours = (WorkingHours) CollectionsKt.firstOrNull(shop.getWorkingHours());
        // Both are null when firstOrNull returns null for the shop's working hours.
        Boolean firstClosed = firstHours != null ? firstHours.isEmergencyClosed() : null;
        // firstOrNull runs on the same list again, so secondHours is the same first entry as
        // firstHours.
        WorkingHours secondHours = (WorkingHours) CollectionsKt.firstOrNull(shop.getWorkingHours());
        String secondNotice = secondHours != null ? secondHours.getEmergencyNotice() : null;
        // The single entry is labelled "Mon - Sun", with the fourth argument fixed at true.
        // nameState and addressState fill the second and third arguments, and the emergency values
        // of the old first entry go last.
        List workingHours = UiHelpersKt.singletonListOf(new WorkingHours("Mon - Sun", name, address, true, Boolean.valueOf(isClosed), emergencyNotice, phone, firstClosed, secondNotice));

        // Blank inputs fall back to the shop's current values.
        String trimmed = StringsKt.trim((String) this.shopNameInput.getValue()).toString();
        // Example: "  Cuts " trims to "Cuts" and is kept, while "   " trims to "" and is replaced
        // by the shop's name.
        if (StringsKt.isBlank(trimmed)) trimmed = shop.getName();
        String name2 = trimmed;
        // City and the tagline-based description have no fallback, so an empty field is sent as an
        // empty string.
        String city = StringsKt.trim((String) this.cityInput.getValue()).toString();
        String street = StringsKt.trim((String) this.addressInput.getValue()).toString();
        if (StringsKt.isBlank(street)) street = shop.getAddress();
        String streetAddress = street;
        String area = StringsKt.trim((String) this.postalInput.getValue()).toString();
        // When blank, this area value takes the shop's city and is sent as the fourth callback
        // argument.
        if (StringsKt.isBlank(area)) area = shop.getCity();
        String areaCity = area;
        String description = StringsKt.trim((String) this.taglineInput.getValue()).toString();
        String coverImage = (String) this.coverImageState.getValue();
        // Unlike the text inputs, the cover image goes straight to the blank check without trim.
        if (StringsKt.isBlank(coverImage)) coverImage = shop.getCoverImage();
        List images = (List) this.imagesState.getValue();
        // Only an empty list triggers the fallback; any other list from the state is passed
        // unchanged.
        if (images.isEmpty()) images = shop.getImages();
        Double price = (Double) this.priceState.getValue();
        // Price and rating are forwarded without any check.
        Double rating = (Double) this.ratingState.getValue();
        this.saveCallback.invoke(name2, city, streetAddress, areaCity, description, coverImage, images, price, rating, workingHours);
        return Unit.INSTANCE;
    }
}
