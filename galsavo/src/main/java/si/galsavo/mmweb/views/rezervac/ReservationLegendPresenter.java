/*
 * Fills a legend window with coloured entries that explain the colours used for reservations,
 * berths and customer finances. A ReservationLegendParam made with its Builder decides which
 * sections appear and what their captions are. Everything runs in the constructor, in the order
 * reservation, berth, financial. Most colours are RGB string arrays read from marina settings, and
 * an entry is skipped when its setting returns null; other entries use fixed config colours. Each
 * entry reaches the view as text with foreground and background hex colours. A missing text colour
 * becomes white on a pure black background and black otherwise.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public class ReservationLegendPresenter extends BasePresenter {

	private ReservationLegendView view;

	/**
	 * Identifies the section an entry belongs to; the view receives it with every entry.
	 */
	public enum LegendSectionType {
		RESERVATION, FINANCIAL, BERTH;
	}

	/**
	 * Options for the legend: one show flag and one caption per section. The flags default to
	 * false, so an untouched param yields a window with only its caption.
	 */
	public static final class ReservationLegendParam {

		private boolean showReservationData;
		private boolean showFinancialData;
		private boolean showBerthData;

		private String reservationDataCaption;
		private String financialDataCaption;
		private String berthDataCaption;

		/**
		 * Fluent builder that wraps a single param instance created up front; each setter writes
		 * straight into it.
		 */
		public static class Builder {

			private ReservationLegendParam param = new ReservationLegendParam();

			public Builder setShowReservationData(boolean showReservationData) {
				param.setShowReservationData(showReservationData);
				return this;
			}

			public Builder setShowFinancialData(boolean showFinancialData) {
				param.setShowFinancialData(showFinancialData);
				return this;
			}

			public Builder setShowBerthData(boolean showBerthData) {
				param.setShowBerthData(showBerthData);
				return this;
			}

			public Builder setReservationDataCaption(String reservationDataCaption) {
				param.setReservationDataCaption(reservationDataCaption);
				return this;
			}

			public Builder setFinancialDataCaption(String financialDataCaption) {
				param.setFinancialDataCaption(financialDataCaption);
				return this;
			}

			public Builder setBerthDataCaption(String berthDataCaption) {
				param.setBerthDataCaption(berthDataCaption);
				return this;
			}

			/**
			 * Returns that same instance, not a copy, so builder calls made after build still
			 * change the returned param.
			 */
			public ReservationLegendParam build() {
				return param;
			}
		}

		/**
		 * Private, so instances come only from the Builder, though the public setters still allow
		 * changes afterwards.
		 */
		private ReservationLegendParam() {}

		public boolean isShowReservationData() {
			return showReservationData;
		}

		public void setShowReservationData(boolean showReservationData) {
			this.showReservationData = showReservationData;
		}

		public boolean isShowFinancialData() {
			return showFinancialData;
		}

		public void setShowFinancialData(boolean showFinancialData) {
			this.showFinancialData = showFinancialData;
		}

		public boolean isShowBerthData() {
			return showBerthData;
		}

		public void setShowBerthData(boolean showBerthData) {
			this.showBerthData = showBerthData;
		}

		public String getReservationDataCaption() {
			return reservationDataCaption;
		}

		public void setReservationDataCaption(String reservationDataCaption) {
			this.reservationDataCaption = reservationDataCaption;
		}

		public String getFinancialDataCaption() {
			return financialDataCaption;
		}

		public void setFinancialDataCaption(String financialDataCaption) {
			this.financialDataCaption = financialDataCaption;
		}

		public String getBerthDataCaption() {
			return berthDataCaption;
		}

		public void setBerthDataCaption(String berthDataCaption) {
			this.berthDataCaption = berthDataCaption;
		}

	}

	/**
	 * The window caption is set before init, so it is in place even when no section is requested.
	 */
	public ReservationLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReservationLegendView view,
			ReservationLegendParam param) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		init(param);
	}

	/**
	 * Sections are created in this order, with berth before financial.
	 */
	private void init(ReservationLegendParam param) {
		if (param.isShowReservationData()) {
			addReservationData(param);
		}
		if (param.isShowBerthData()) {
			addBerthData(param);
		}
		if (param.isShowFinancialData()) {
			addFinancialData(param);
		}
	}

	private void addReservationData(ReservationLegendParam param) {
		// A null caption is passed through emptyIfNull before the view gets it; the other two
		// sections do the same.
		view.addContentForReservationData(StringUtils.emptyIfNull(param.getReservationDataCaption()));

		// These first three settings are read with a null marina argument, unlike the liveaboard
		// and owner settings below, which pass getMarinaProxy().
		String[] contractNotInMarinaReservationColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(null,
				SNastavitveNaziv.CONTRACT_NOT_IN_MARINA_RESERVATION_COLOR, false);
		if (Objects.nonNull(contractNotInMarinaReservationColorRgb)) {
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("CONTRACT_NOT_IN_MARINA"), contractNotInMarinaReservationColorRgb);
		}

		String[] contractReservationColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(null, SNastavitveNaziv.CONTRACT_RESERVATION_COLOR,
				false);
		if (Objects.nonNull(contractReservationColorRgb)) {
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("CONTRACT_IN_MARINA"), contractReservationColorRgb);
		}

		String[] contractReservationNonOnContractBerthColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(null,
				SNastavitveNaziv.CONTRACT_RESERVATION_NOT_ON_CONTRACT_BERTH_COLOR, false);
		if (Objects.nonNull(contractReservationNonOnContractBerthColorRgb)) {
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("CONTRACT_NOT_ON_CONTRACTS_BERTH"), contractReservationNonOnContractBerthColorRgb);
		}

		// Shown only when the marina locations module is on, with a fixed green background and
		// white text.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("CONTRACT_NOT_ON_CONTRACTS_BERTH_DIFFRENT_LOCATION"),
					Config.BACKGROUND_COLOR_GREEN5, Const.COLOR_WHITE);
		}

		// From here to the daily exit entry, every entry uses a fixed config colour and is always
		// shown.
		addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("TRANSIT_IN_MARINA"), Config.BACKGROUND_COLOR_YELLOW_2);

		// The label is two translations joined by " - "; for example, "Reservation" and
		// "unconfirmed" give "Reservation - unconfirmed". The next three entries follow the same
		// pattern.
		addCustomField(LegendSectionType.RESERVATION,
				new StringBuilder().append(getProxy().getTranslation("RESERVATION_NS")).append(' ').append('-').append(' ')
						.append(getProxy().getTranslation("UNCONFIRMED_A_1SF")).toString(),
				Config.BACKGROUND_COLOR_CYAN);
		addCustomField(LegendSectionType.RESERVATION,
				new StringBuilder().append(getProxy().getTranslation("RESERVATION_NS")).append(' ').append('-').append(' ')
						.append(getProxy().getTranslation("CONFIRMED_A_1SF")).toString(),
				Config.BACKGROUND_COLOR_LIGHT_ORANGE);
		addCustomField(LegendSectionType.RESERVATION,
				new StringBuilder().append(getProxy().getTranslation("RESERVATION_NS")).append(' ').append('-').append(' ')
						.append(getProxy().getTranslation("CHECKIN_NS")).toString(),
				Config.COLOR_CHECKIN_RESERVATION);
		// Checkout passes white text explicitly, while the other reservation states get the
		// contrast rule.
		addCustomField(LegendSectionType.RESERVATION,
				new StringBuilder().append(getProxy().getTranslation("RESERVATION_NS")).append(' ').append('-').append(' ')
						.append(getProxy().getTranslation("CHECKOUT_NS")).toString(),
				Config.COLOR_CHECKOUT_RESERVATION, Const.COLOR_WHITE);

		addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("ALARM_NS"), Config.BACKGROUND_COLOR_RED);

		addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("DAILY_EXIT_RETURN"), Config.DAILY_EXIT_RETURN_COLOR);

		String[] vesselLiveaboardBackgroundColorRgb = getEjbProxy().getSettings().getVesselLiveaboardColor(false);
		if (Objects.nonNull(vesselLiveaboardBackgroundColorRgb)) {
			// The text colour is looked up only when a background exists; if it is null,
			// addCustomField falls back to the contrast rule.
			String[] vesselLiveaboardTextColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(),
					SNastavitveNaziv.VESSEL_LIVEABOARD_TEXT_COLOR, false);
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("LIVEABOARD_NS"), vesselLiveaboardBackgroundColorRgb,
					vesselLiveaboardTextColorRgb);
		}

		String[] boatAndBerthOwnerColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(),
				SNastavitveNaziv.BOAT_AND_BERTH_OWNER_COLOR, false);
		if (Objects.nonNull(boatAndBerthOwnerColorRgb)) {
			addCustomField(LegendSectionType.RESERVATION, getProxy().getTranslation("BOAT_AND_BERTH_OWNER"), boatAndBerthOwnerColorRgb);
		}
	}

	private void addFinancialData(ReservationLegendParam param) {
		view.addContentForFinancialData(StringUtils.emptyIfNull(param.getFinancialDataCaption()));
		// Financial entries are plain labels styled by foreground colour, with no background
		// swatch.
		view.addLabel(LegendSectionType.FINANCIAL, getLabelTranslationForOwnerAlarmSituation(), CommonStyleType.FOREGROUND_COLOR_RED);
		view.addLabel(LegendSectionType.FINANCIAL, getProxy().getTranslation("OPEN_WORK_ORDERS_AND_SERVICES"), CommonStyleType.FOREGROUND_COLOR_BLUEVIOLET);
	}

	/**
	 * Picks the label for red-marked owners. The OWNER_ALARM_SITUATION_FOR_COLORING setting code
	 * is mapped by fromCode; an overdue-invoices situation gives that label, and any other gives
	 * negative balance.
	 */
	private String getLabelTranslationForOwnerAlarmSituation() {
		Kupci.OwnerAlarmSituation alarmSituation = Kupci.OwnerAlarmSituation
				.fromCode(getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.OWNER_ALARM_SITUATION_FOR_COLORING, false));
		if (alarmSituation.isOverdueInvoices()) {
			return getProxy().getTranslation("OVERDUE_INVOICES");
		} else {
			return getProxy().getTranslation("NEGATIVE_BALANCE");
		}
	}

	private void addBerthData(ReservationLegendParam param) {
		view.addContentForBerthData(StringUtils.emptyIfNull(param.getBerthDataCaption()));
		// Berth dimension entries are added only for the marina master; the settings-based entries
		// below apply to everyone.
		if (getProxy().isMarinaMaster()) {
			List<BerthDimension> berthDimensions = getEjbProxy().getBerthDimension().getAllActiveBerthDimensionsForLegend();
			for (BerthDimension berthDimension : berthDimensions) {
				// A dimension is listed only when both its description and colour are non-blank.
				// Its colour is a CSV string converted to hex, and it goes straight to the view
				// with a null text colour, skipping the contrast rule.
				if (!StringUtils.isBlank(berthDimension.getDescription()) && !StringUtils.isBlank(berthDimension.getColor())) {
					view.addCustomField(LegendSectionType.BERTH, berthDimension.getDescription(), null, Utils.getHexStringFromColorCSVString(berthDimension.getColor()));
				}
			}
		}

		// Each remaining berth entry appears only when its colour setting is non-null.
		String[] berthContractColorRgb = getEjbProxy().getSettings().getBerthContractColor(false);
		if (Objects.nonNull(berthContractColorRgb)) {
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("CONTRACT_NS"), berthContractColorRgb);
		}

		String[] berthSubleaseColorRgb = getEjbProxy().getSettings().getSubleaseBerthColor(false);
		if (Objects.nonNull(berthSubleaseColorRgb)) {
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("SUBLEASE_NS"), berthSubleaseColorRgb);
		}

		String[] berthOwnerColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(),
				SNastavitveNaziv.BERTH_MAIN_OWNER_COLOR, false);
		if (Objects.nonNull(berthOwnerColorRgb)) {
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("BERTH_OWNER"), berthOwnerColorRgb);
		}

		String[] ownerOccupiedColorRgb = getEjbProxy().getSettings().getBerthOwnerColor(false);
		if (Objects.nonNull(ownerOccupiedColorRgb)) {
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("OWNER_OCCUPIED"), ownerOccupiedColorRgb);
		}

		String[] berthPrivateRentalBackgroundColorRgb = getEjbProxy().getSettings().getBerthPrivateRentalColor(false);
		if (Objects.nonNull(berthPrivateRentalBackgroundColorRgb)) {
			// As with storage below, the text colour is read only once the background is known,
			// and a null text colour leaves the choice to the contrast rule.
			String[] berthPrivateRentalTextColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_PRIVATE_RENTAL_TEXT_COLOR, false);
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("PRIVATE_RENTAL"), berthPrivateRentalBackgroundColorRgb,
					berthPrivateRentalTextColorRgb);
		}

		String[] berthMaintenanceColorRgb = getEjbProxy().getSettings().getBerthMaintenanceColor(false);
		if (Objects.nonNull(berthMaintenanceColorRgb)) {
			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("MAINTENANCE_NS"), berthMaintenanceColorRgb);
		}

		String[] berthStorageBackgroundColorRgb = getEjbProxy().getSettings().getBerthStorageColor(false);
		if (Objects.nonNull(berthStorageBackgroundColorRgb)) {
			String[] berthStorageTextColorRgb = getEjbProxy().getSettings().getMarinaMarinaStringArraySetting(getMarinaProxy(),
					SNastavitveNaziv.BERTH_STORAGE_TEXT_COLOR, false);

			addCustomField(LegendSectionType.BERTH, getProxy().getTranslation("STORAGE_NS"), berthStorageBackgroundColorRgb, berthStorageTextColorRgb);
		}

	}

	/**
	 * Entry without a text colour; delegates with null so the contrast rule picks one.
	 */
	private void addCustomField(LegendSectionType section, String value, String[] backgroundColor) {
		addCustomField(section, value, backgroundColor, null);
	}

	/**
	 * Converts the RGB arrays to hex and passes them to the view as text colour first, then
	 * background colour.
	 */
	private void addCustomField(LegendSectionType section, String value, String[] backgroundColor, String[] foregroundColor) {
		if (Objects.nonNull(foregroundColor)) {
			view.addCustomField(section, value, Utils.getHexStringFromColorStringArray(foregroundColor), Utils.getHexStringFromColorStringArray(backgroundColor));
		} else {
			// za dolocanje kontrastne barve je vzeta barva ozadja
			String foregroundColorHex = isBlackColor(backgroundColor) ? "#FFFFFF" : "#000000";
			view.addCustomField(section, value, foregroundColorHex, Utils.getHexStringFromColorStringArray(backgroundColor));
		}

	}

	/**
	 * Reads only the first three entries and compares each with "0" via areTrimmedStrEql; any
	 * other value makes the colour non-black.
	 */
	private boolean isBlackColor(String[] color) {
		if (StringUtils.areTrimmedStrEql(color[0], "0") // R
				&& StringUtils.areTrimmedStrEql(color[1], "0") // G
				&& StringUtils.areTrimmedStrEql(color[2], "0")) { // B
			return true;
		}
		return false;
	}

}
