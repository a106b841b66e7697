package si.galsavo.mmweb.views.snastavitve;

import com.google.common.eventbus.Subscribe;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.UploadDataSifra;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.SettingsData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.TempDataEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonRefreshClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class SettingsFormPresenter extends BasePresenter{

	private SettingsFormView view;
	private SettingsData settings;
	
	private boolean hasAnyValueSuccessfullyChanged;
	private boolean hasAnyWarningOccured;
	
	private void doActionOnPciDssComplianceFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PCI_PASS_MANAGEMENT.getName(), settings.getUsersPciCompliantPasswordManagement());
		if (Utils.getPrimitiveFromBoolean(settings.getUsersPciCompliantPasswordManagement())) {
			view.setTextFieldValueById("userPassMinLength", "8");
			doActionOnUserPassMinLengthFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatoryNumber", true);
			doActionOnUserPassMandatoryNumberFieldChange();
						
			view.setCheckBoxFieldValueById("userPassMandatoryUcLetter", true);
			doActionOnUserPassMandatoryUcLetterFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatoryLcLetter", true);
			doActionOnUserPassMandatoryLcLetterFieldChange();
			
			view.setCheckBoxFieldValueById("userPassMandatorySigns", true);
			doActionOnUserPassMandatorySignsFieldChange();
			
			view.setCheckBoxFieldValueById("userPassCaseSensitive", true);
			doActionOnUserPassCaseSensiteveFieldChange();
			
			view.setTextFieldValueById("userPassExpiredDays", "90");
			doActionOnUserPassExpiredDaysFieldChange();
		}
		setFieldsEnabledOrDisabled();
	}
	
	private void doActionOnUserPassMinLengthFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MIN_LENGTH.getName(), settings.getUserPassMinLength());
	}
	
	private void doActionOnUserPassMandatoryNumberFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_NUMBER.getName(), settings.getUserPassMandatoryNumber());
	}
	
	private void doActionOnUserPassMandatoryUcLetterFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_UC_LETTER.getName(), settings.getUserPassMandatoryUcLetter());
	}
	
	private void doActionOnUserPassMandatoryLcLetterFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_LC_LETTER.getName(), settings.getUserPassMandatoryLcLetter());
	}

	private void doActionOnUserPassMandatorySignsFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_MANDATORY_SIGNS.getName(), settings.getUserPassMandatorySigns());
	}
	
	private void doActionOnUserPassCaseSensiteveFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_CASE_SENSITIVE.getName(), settings.getUserPassCaseSensitive());
	}
	
	private void doActionOnUserPassExpiredDaysFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USER_PASS_EXPIRED_DAYS.getName(), settings.getUserPassExpiredDays());
	}
	
	private void doActionOnShownLanguagesLocaleIdChange() {
		if (StringUtils.isBlank(settings.getShownLanguagesLocaleId())) {
			return;
		}
		view.setTextFieldValueById("shownLanguages", (StringUtils.isBlank(settings.getShownLanguages()) ? "" : settings.getShownLanguages() + ",") + settings.getShownLanguagesLocaleId());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("shownLanguages"));
	}
	
	private void doActionOnSvgBoatNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getSvgBoatNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getSvgBoatNameBuildInstruction() == null ? "" : settings.getSvgBoatNameBuildInstruction() + " ");
		settings.setSvgBoatNameBuildInstruction(startInstruction + settings.getSvgBoatNameBuildInstructionTag());
		view.setBoatNameBuildInstructionFieldValue(settings.getSvgBoatNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("svgBoatNameBuildInstruction"));
	}
	
	private void doActionOnReservationNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getReservationNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getReservationNameBuildInstruction() == null ? "" : settings.getReservationNameBuildInstruction() + " ");
		settings.setReservationNameBuildInstruction(startInstruction + settings.getReservationNameBuildInstructionTag());
		view.setReservationNameBuildInstructionFieldValue(settings.getReservationNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("reservationNameBuildInstruction"));
	}
	
	private void doActionOnDockwalkNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getDockwalkNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getDockwalkNameBuildInstruction() == null ? "" : settings.getDockwalkNameBuildInstruction() + " ");
		settings.setDockwalkNameBuildInstruction(startInstruction + settings.getDockwalkNameBuildInstructionTag());
		view.setDockwalkNameBuildInstructionFieldValue(settings.getDockwalkNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("dockwalkNameBuildInstruction"));
	}
	
	private void doActionOnServiceTitleBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getServiceTitleBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getServiceTitleBuildInstruction() == null ? "" : settings.getServiceTitleBuildInstruction() + " ");
		settings.setServiceTitleBuildInstruction(startInstruction + settings.getServiceTitleBuildInstructionTag());
		view.setServiceTitleBuildInstructionFieldValue(settings.getServiceTitleBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("serviceTitleBuildInstruction"));
	}
	
	private void doActionOnWorkOrderTitleBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getWorkOrderTitleBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getWorkOrderTitleBuildInstructionTag() == null ? "" : StringUtils.emptyIfNull(settings.getWorkOrderTitleBuildInstruction()) + " ");
		settings.setWorkOrderTitleBuildInstruction(startInstruction + settings.getWorkOrderTitleBuildInstructionTag());
		view.setWorkOrderTitleBuildInstructionFieldValue(settings.getWorkOrderTitleBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("workOrderTitleBuildInstruction"));
	}
	
	private void doActionOnContactPersonBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getContactPersonBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getContactPersonBuildInstruction() == null ? "" : settings.getContactPersonBuildInstruction() + " ");
		settings.setContactPersonBuildInstruction(startInstruction + settings.getContactPersonBuildInstructionTag());
		view.setContactPersonBuildInstructionFieldValue(settings.getContactPersonBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("contactPersonBuildInstruction"));
	}

	private void doActionOnOwnerAssistanceBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getOwnerAssistanceBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getOwnerAssistanceBuildInstruction() == null ? "" : settings.getOwnerAssistanceBuildInstruction() + " ");
		settings.setOwnerAssistanceBuildInstruction(startInstruction + settings.getOwnerAssistanceBuildInstructionTag());
		view.setOwnerAssistanceBuildInstructionFieldValue(settings.getOwnerAssistanceBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("ownerAssistanceBuildInstruction"));
	}
	
	private void doActionOnBerthNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getBerthNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getBerthNameBuildInstruction() == null ? "" : settings.getBerthNameBuildInstruction() + " ");
		settings.setBerthNameBuildInstruction(startInstruction + settings.getBerthNameBuildInstructionTag());
		view.setBerthNameBuildInstructionFieldValue(settings.getBerthNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("berthNameBuildInstruction"));
	}
	
	private void doActionOnCraneNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCraneNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getCraneNameBuildInstruction() == null ? "" : settings.getCraneNameBuildInstruction() + " ");
		settings.setCraneNameBuildInstruction(startInstruction + settings.getCraneNameBuildInstructionTag());
		view.setCraneNameBuildInstructionFieldValue(settings.getCraneNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("craneNameBuildInstruction"));
	}
	
	private void doActionOnWorkerTaskNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getWorkerTaskNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getWorkerTaskNameBuildInstruction() == null ? "" : settings.getWorkerTaskNameBuildInstruction() + " ");
		settings.setWorkerTaskNameBuildInstruction(startInstruction + settings.getWorkerTaskNameBuildInstructionTag());
		view.setWorkerTaskNameBuildInstructionFieldValue(settings.getWorkerTaskNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("workerTaskNameBuildInstruction"));
	}
	
	private void doActionOnFbReservationNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getFbReservationNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getFbReservationNameBuildInstruction() == null ? "" : settings.getFbReservationNameBuildInstruction() + " ");
		settings.setFbReservationNameBuildInstruction(startInstruction + settings.getFbReservationNameBuildInstructionTag());
		view.setTextFieldValueById("fbReservationNameBuildInstruction", settings.getFbReservationNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("fbReservationNameBuildInstruction"));
	}
	
	private void doActionOnCharterBoatNameBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCharterBoatNameBuildInstructionTag())) {
			return;
		}
		String startInstruction = (settings.getCharterBoatNameBuildInstruction() == null ? "" : settings.getCharterBoatNameBuildInstruction() + " ");
		settings.setCharterBoatNameBuildInstruction(startInstruction + settings.getCharterBoatNameBuildInstructionTag());
		view.setTextFieldValueById("charterBoatNameBuildInstruction", settings.getCharterBoatNameBuildInstruction());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("charterBoatNameBuildInstruction"));
	}
	
	private void doActionOnCraneColorPriorityBuildInstructionTagChange() {
		if (StringUtils.isBlank(settings.getCraneColorPriorityBuildInstructionTag())) {
			return;
		}
		String startInstruction = (StringUtils.isBlank(settings.getCraneColorPriority()) ? "" : settings.getCraneColorPriority() + ",");
		settings.setCraneColorPriority(startInstruction + settings.getCraneColorPriorityBuildInstructionTag());
		view.setCraneColorPriorityFieldValue(settings.getCraneColorPriority());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("craneColorPriority"));
	}
	
	private void doActionOnCharterAdditionalServiceSelectionChange() {
		if (StringUtils.isBlank(settings.getCharterAdditionalServiceSelection())) {
			return;
		}
		String startStr = (StringUtils.isBlank(settings.getCharterAdditionalServices()) ? "" : settings.getCharterAdditionalServices() + ",");
		settings.setCharterAdditionalServices(startStr + settings.getCharterAdditionalServiceSelection());
		view.setTextFieldValueById("charterAdditionalServices", settings.getCharterAdditionalServices());
		getPresenterEventBus().post(new FormFieldValueChangedEvent("charterAdditionalServices"));
	}
	
	private void doActionOnEnableReservationOffersFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.ENABLE_RESERVATION_OFFERS.getName(), settings.getEnableReservationOffers());
		if(Utils.getPrimitiveFromBoolean(settings.getEnableReservationOffers())
				&& Utils.getPrimitiveFromBoolean(settings.getAutoServiceOnReservation())){
			view.setAutoServiceOnReservationFieldValue(false);
			doActionOnAutoServiceOnReservationFieldChange();
		}
	}
	
	private void doActionOnAutoServiceOnReservationFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.AUTO_SERVICE_ON_RESERVATION.getName(), settings.getAutoServiceOnReservation());
		if(Utils.getPrimitiveFromBoolean(settings.getAutoServiceOnReservation())
				&& Utils.getPrimitiveFromBoolean(settings.getEnableReservationOffers())){
			view.setEnableReservationOffersFieldValue(false);
			doActionOnEnableReservationOffersFieldChange();
		}
	}
	
	private void doActionOnUsePopForEmailReadFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USE_POP_FOR_EMAIL_READ.getName(), settings.getUsePopForEmailRead());
		if(settings.getUseImapForEmailRead() && settings.getUsePopForEmailRead()) {
			view.setCheckBoxFieldValueById("useImapForEmailRead", false);
			doActionOnUseImapForEmailReadFieldChange();
		}
	}
	
	private void doActionOnUseImapForEmailReadFieldChange() {
		getEjbProxy().getSettings().updateSetting(getMarinaProxy(), SNastavitveNaziv.USE_IMAP_FOR_EMAIL_READ.getName(), settings.getUseImapForEmailRead());
		if(settings.getUseImapForEmailRead() && settings.getUsePopForEmailRead()) {
			view.setCheckBoxFieldValueById("usePopForEmailRead", false);
			doActionOnUsePopForEmailReadFieldChange();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if (hasAnyValueSuccessfullyChanged) {
			getProxy().getEjbProxy().getSettings().loadSettings();
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
		} else if(!hasAnyWarningOccured) {
			view.closeWindow();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonRefreshClickedEvent event) {
		getProxy().getEjbProxy().getTranslation().checkAndLoadTranslations();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		try {
			if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_SVG_PC.name(), UploadDataSifra.MARINA_SVG_TABLET.name(), UploadDataSifra.MARINA_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.SHELF_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.SHELF_SVG_PC.name(), UploadDataSifra.SHELF_SVG_TABLET.name(), UploadDataSifra.SHELF_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_LOCATION_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_LOCATION_SVG_PC.name(), UploadDataSifra.MARINA_LOCATION_SVG_TABLET.name(), UploadDataSifra.MARINA_LOCATION_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else if (StringUtils.areTrimmedUpperStrEql(event.getId(), UploadDataSifra.MARINA_PRINT_SVG_PC.name())) {
				getProxy().getEjbProxy().getSvg().createAndWriteSVGsByScaleFactors(
						event.getFile(),
						settings.getSvgPcScale(), settings.getSvgTabletScale(), settings.getSvgSmartphoneScale(), 
						UploadDataSifra.MARINA_PRINT_SVG_PC.name(), UploadDataSifra.MARINA_PRINT_SVG_TABLET.name(), UploadDataSifra.MARINA_PRINT_SVG_SMARTPHONE.name());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			} else {
				getProxy().getEjbProxy().getUpload().writeUploadedFileToDatabase(UploadDataSifra.getSifraFromString(event.getId()), event.getFile());
				getProxy().getEjbProxy().getApplication().reloadUploadData();
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}
	
	@Subscribe
	public void handleEvent(TempDataEvents.ProcessTemporaryDataEvent event) {
		getEjbProxy().getTemp().processTempData(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(PriceListEvents.ReadMiddleRatesEvent event) {
		getEjbProxy().getTecaj().readAndImportOnlineMiddleRates(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

}
