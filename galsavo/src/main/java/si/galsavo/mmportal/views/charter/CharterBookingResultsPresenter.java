/*
 * Builds a search-results listing of free charter boats and reacts to the actions offered on each
 * result row. The constructor stores the view, the search filter and the boat list, then
 * immediately fills the view. Each boat is added as one row: a resized photo, a text description,
 * price labels and buttons, always in the same order. The @Subscribe handlers respond to the row
 * buttons by opening a PDF, price details or a booking form. When a reservation is saved, the view
 * closes and the success event is passed on to the global bus.
 */
package si.galsavo.mmportal.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VRezervacije;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CharterBookingResultsPresenter extends BasePresenter {

	private CharterBookingResultsView view;

	/**
	 * The search filter is kept until a boat is booked, because its date range and offer template
	 * are copied into the new reservation.
	 */
	private VRezervacije charterFilterData;
	/**
	 * The list is read once, at construction; its order decides the row order.
	 */
	private List<VPlovila> freeCharterBoats;

	public CharterBookingResultsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CharterBookingResultsView view,
			VRezervacije charterFilterData, List<VPlovila> freeCharterBoats) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.charterFilterData = charterFilterData;
		this.freeCharterBoats = freeCharterBoats;

		// Rows are added before the constructor returns, so the view must be usable at this point
		// and the boat list must not be null, since the for-each loop would throw.
		init();
	}

	private void init() {
		view.init();
		view.setViewCaption(getProxy().getTranslation("SEARCH_RESULTS"));

		addOrReplaceComponents();
	}

	/**
	 * An empty list leaves the view with only its caption.
	 */
	private void addOrReplaceComponents() {
		for(VPlovila boat : freeCharterBoats) {
			addRowComponentsForBoat(boat);
		}
	}

	@SuppressWarnings("deprecation")
	private void addRowComponentsForBoat(VPlovila boat) {
		view.addImage(getResizedImageFromBoat(boat));
		view.addBoatDescription(getBoatDescriptionForBoat(boat));
		addPriceLabels(boat);

		view.addShowBoatDetailsButton(boat);
		if(Objects.nonNull(boat.getOffer())) {
			view.addShowPriceDetailsButton(boat);
		}
		view.addVerticalSpacer(3);
		view.addBookNowButton(boat);
		view.addLineBreak();
	}

	/**
	 * This returns null when the boat has no photo, and that null is passed to addImage. The width
	 * is 50 less than the view width, so an 800-wide view gives a 750-wide image at the full view
	 * height.
	 */
	private byte[] getResizedImageFromBoat(VPlovila boat) {
		if(Objects.isNull(boat.getBoatPhotoData())) {
			return null;
		}

		return getProxy().getEjbProxy().getImage().resizeImageByteData(boat.getBoatPhotoData().getFileData(), boat.getBoatPhotoData().getFileExtension(),
				view.getViewWidth() - 50, view.getViewHeight());
	}

	/**
	 * A non-blank name-build setting lets the boat name be generated from that instruction. A null
	 * or blank setting falls back to the fixed translated format.
	 */
	private String getBoatDescriptionForBoat(VPlovila boat) {
		String buildInstruction = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CHARTER_BOAT_NAME_BUILD_INSTRUCTION);
		if(StringUtils.isNotBlank(buildInstruction)) {
			return getEjbProxy().getPlovila().generateBoatNameFromInstruction(getMarinaProxy(), boat, buildInstruction);
		}

		return getDefaultBoatDescriptionForBoat(boat);
	}

	/**
	 * A boat with a null name, null cabins and null bed description yields "<BOAT_NAME>: ,
	 * <NUMBER_OF_CABINS>: 0, <NUMBER_OF_BEDS>: ", with each placeholder replaced by its
	 * translation.
	 */
	private String getDefaultBoatDescriptionForBoat(VPlovila boat) {
		StringBuilder builder = new StringBuilder();
		builder.append(getProxy().getTranslation("BOAT_NAME")).append(": ");
		builder.append(StringUtils.emptyIfNull(boat.getIme())).append(", ");
		builder.append(getProxy().getTranslation("NUMBER_OF_CABINS")).append(": ");
		builder.append(NumberUtils.zeroIfNull(boat.getSteviloKabin())).append(", ");
		builder.append(getProxy().getTranslation("NUMBER_OF_BEDS")).append(": ");
		builder.append(StringUtils.emptyIfNull(boat.getNnleziscaOpis()));

		return builder.toString();
	}

	/**
	 * For an offer with getZnesekAvans 1200 and deposit services 200, the main label reads 1000
	 * plus the home currency, and a deposit label shows 200. A boat without an offer shows a main
	 * price of 0 and no deposit label.
	 */
	private void addPriceLabels(VPlovila boat) {
		view.addPriceLayout();

		BigDecimal priceWithoutDeposits = null;
		BigDecimal priceForOnlyDeposits = null;
		if(Objects.nonNull(boat.getOffer())) {
			priceWithoutDeposits = NumberUtils.subtract(boat.getOffer().getZnesekAvans(), boat.getOffer().getDepositServicesValue());
			priceForOnlyDeposits = boat.getOffer().getDepositServicesValue();
		}

		StringBuilder mainPriceBuilder = new StringBuilder();
		mainPriceBuilder.append(FormatUtils.formatNumberByLocale(NumberUtils.zeroIfNull(priceWithoutDeposits), getProxy().getLocale()));
		mainPriceBuilder.append(" ").append(getEjbProxy().getSettings().getHomeCurrency(false));
		view.addMainPriceLabel(mainPriceBuilder.toString());

		if(NumberUtils.isNotEmptyOrZero(priceForOnlyDeposits)) {
			StringBuilder depositPriceBuilder = new StringBuilder();
			// The leading "&nbsp;" is an HTML entity, so the label shows a space only if the view
			// renders it as HTML.
			depositPriceBuilder.append("&nbsp;").append("(").append(getProxy().getTranslation("DEPOSIT_NS")).append(": ");
			depositPriceBuilder.append(FormatUtils.formatNumberByLocale(priceForOnlyDeposits, getProxy().getLocale()));
			depositPriceBuilder.append(" ").append(getEjbProxy().getSettings().getHomeCurrency(false)).append(")");
			view.addDepositPriceLabel(depositPriceBuilder.toString());
		}
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowCharterBoatDetailsEvent event) {
		// Only files of the CHARTER document type for this one boat are fetched. The first whose
		// extension matches PDF is shown. If none matches, including when there are only non-PDF
		// files, a NO_RESULTS warning is shown.
		List<DatotekePlovil> charterBoatFiles = getEjbProxy().getVesselFile().getAllVesselFilesForBoatsByDocumentType(Arrays.asList(event.getBoat().getId()),
				Nntippriloge.TipPrilogeType.CHARTER);

		DatotekePlovil charterPdfBoatFile = charterBoatFiles.stream().filter(dp -> FileUtils.isFileExtensionOK(dp.getTip(), FileType.PDF)).findFirst().orElse(null);
		if(Objects.nonNull(charterPdfBoatFile)) {
			view.showFileShowView(charterPdfBoatFile.getFileData());
		}else {
			view.showWarning(getProxy().getTranslation("NO_RESULTS"));
		}
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.ShowCharterPriceDetailsEvent event) {
		view.showCharterBookingPriceDetailsView(event.getBoat().getOffer());
	}

	@Subscribe
	public void handleEvent(ReservationCharterEvents.BookCharterBoatEvent event) {
		view.showCharterBookingFormView(getCharterBookingReservationFromBoat(event.getBoat()));
	}

	/**
	 * Defaults are applied first, so the boat, customer, dates, template and offer set afterwards
	 * take precedence over any default for the same field. The customer is the one held by the
	 * proxy, not taken from the boat.
	 */
	private Rezervacije getCharterBookingReservationFromBoat(VPlovila boat) {
		Rezervacije charterReservation = new Rezervacije();
		getEjbProxy().getReservationCharter().setDefaultRezervacijeValues(getMarinaProxy(), charterReservation);
		charterReservation.setIdplovila(boat.getId());
		charterReservation.setIdkupca(getProxy().getKupci().getId());
		charterReservation.setDatumOd(charterFilterData.getDateFromFilter());
		charterReservation.setDatumDo(charterFilterData.getDateToFilter());
		charterReservation.setIdOfferTemplate(charterFilterData.getIdOfferTemplate());
		charterReservation.setOffer(boat.getOffer());
		return charterReservation;
	}

	/**
	 * The view closes first, and then the same event object is posted on the global bus so that
	 * listeners outside this results view learn about the saved reservation.
	 */
	@Subscribe
	public void handleEvent(ReservationCharterEvents.ReservationCharterWriteToDBSuccessEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
}
