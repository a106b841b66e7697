/*
 * Runs a quick-options dialog for one selected import-link record. At construction it sets the
 * caption and decides which action buttons to show from the record's status, direction and table,
 * the user's name and rights, and the settings. It also offers the record's stored payload as a
 * download. Each user action arrives on a @Subscribe handler, which closes the view first, then
 * calls the backend import-links service. It reports the outcome through the view or by posting an
 * event on the global bus. All handlers share the selected record, and several resolve its intId
 * through the table it names to reach an account entry, customer or vessel.
 */
package si.galsavo.mmweb.views.importlinks;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.Exchange;
import si.galsavo.mm.entities.ImportLinks;
import si.galsavo.mm.entities.ImportLinks.LinkDirectionType;
import si.galsavo.mm.entities.ImportLinks.LinkStatusType;
import si.galsavo.mm.entities.ImportLinks.LinkTableType;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SaldkontZap;
import si.galsavo.mm.entities.VImportLinks;
import si.galsavo.mm.enums.ExportCustomerType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.InternalNRException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.payment.utils.StringUtils;

public class ImportLinksQuickOptionsPresenter extends BasePresenter {

	private ImportLinksQuickOptionsView view;

	/**
	 * The row the dialog was opened for; it is assigned only in the constructor, so every handler
	 * checks the status it had when the dialog opened.
	 */
	private VImportLinks importLinksSelected;
	/**
	 * Set only when the stored record has data; otherwise it stays null and the download button
	 * stays hidden.
	 */
	private FileByteData downloadData = null;
	
	public ImportLinksQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ImportLinksQuickOptionsView view, VImportLinks importLinksSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.importLinksSelected = importLinksSelected;
		init();
	}

	/**
	 * The order matters: setFieldsVisibility hides the download button, and setDownloadDataButton
	 * then shows it only when there is data.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - "
				+ getProxy().getTranslation("DATA_EXCHANGE"));
		setFieldsVisibility();
		setDownloadDataButton();
	}

	/**
	 * Status is wrapped with emptyIfNull, so a missing status just fails every status test. The
	 * data-exchange setting defaults to false when absent. Resend needs status ERROR or SEND on an
	 * outbound link; confirm needs an inbound ERROR link and a user name equal to INFO ignoring
	 * case.
	 */
	private void setFieldsVisibility() {
		view.setResendButtonVisible((StringUtils.emptyIfNull(importLinksSelected.getStatus()).equals(LinkStatusType.ERROR.getCode())
				|| StringUtils.emptyIfNull(importLinksSelected.getStatus()).equals(LinkStatusType.SEND.getCode())) 
				&& importLinksSelected.getDirection().equals(LinkDirectionType.OUTBOUND.getCode())
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false));
		
		view.setConfirmButtonVisible(StringUtils.emptyIfNull(importLinksSelected.getStatus()).equals(LinkStatusType.ERROR.getCode()) 
				&& importLinksSelected.getDirection().equals(LinkDirectionType.INBOUND.getCode()) 
				&& getProxy().getUser().toUpperCase().equals("INFO")
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false));
		
		view.setSetOkButtonVisible(StringUtils.emptyIfNull(importLinksSelected.getStatus()).equals(LinkStatusType.ERROR.getCode()) 
				&& getProxy().getMarinaProxy().doesUserHaveRight(RightsPravica.CONFIRM_IMPORT_LINKS));
		
		view.setDataExchangeButtonVisible(
				getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE, false));
		
		// Send data is offered only for the SALDKONT, SALDKONT_ZAP and EXCHANGE tables, and only
		// when the configured export customer type reports data exchange.
		LinkTableType linkTable = LinkTableType.fromString(importLinksSelected.getTableName());
		view.setSendDataButtonVisible(ExportCustomerType.fromCode(getEjbProxy().getSettings().getExportCustomers(true)).isDataExchange() 
				&& (linkTable == LinkTableType.SALDKONT || linkTable == LinkTableType.SALDKONT_ZAP || linkTable == LinkTableType.EXCHANGE));
		
		view.setDownloadDataButtonVisible(false);
	}
	
	private void setDownloadDataButton() {
		// The payload is read from the ImportLinks entity looked up by id, not from the selected
		// view row.
		ImportLinks importLinks = getEjbProxy().getUtils().findEntity(ImportLinks.class, importLinksSelected.getIdImportLinks());
		if (Objects.nonNull(importLinks.getData())) {
			// The text is turned into bytes with the platform default charset and always offered
			// under the fixed name data.txt.
			downloadData = new FileByteData("data.txt", importLinks.getData().getBytes());
			view.setDownloadDataResource(downloadData.getFileData(), "data.txt");
			view.setDownloadDataButtonVisible(true);
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SendInvoiceEvent event) {
		view.closeView();
		try {
			if (!importLinksSelected.getStatus().equals(LinkStatusType.OK.getCode()) 
					&& !importLinksSelected.getStatus().equals(LinkStatusType.SEND.getCode())) {
				Long id = importLinksSelected.getIntId();
				if (LinkTableType.fromString(importLinksSelected.getTableName()) == LinkTableType.SALDKONT_ZAP) {
					SaldkontZap saldkontZap = getEjbProxy().getUtils().findEntity(SaldkontZap.class, id);
					if (Objects.nonNull(saldkontZap)) {
						getEjbProxy().getImportLinks().sendInvoice(getMarinaProxy(), saldkontZap.getIdPlSaldkont(), id);
					}
				} else {
					getEjbProxy().getImportLinks().sendInvoice(getMarinaProxy(), id, null);
				}
				getGlobalEventBus().post(new DataImportEvents.SuccessImportLinksEvent());
			} else {
				view.showWarning("Invoice was allready sent!");
			}
		} catch (Exception e) {
			view.showError("Error sending document to NAV, error message : " + e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.ConfirmImportLinksEvent event) {
		view.closeView();
		try {
			if (!importLinksSelected.getStatus().equals(LinkStatusType.OK.getCode()) 
					&& !importLinksSelected.getStatus().equals(LinkStatusType.SEND.getCode())) {
				getEjbProxy().getImportLinks().confirmImportLinks(importLinksSelected);
				getGlobalEventBus().post(new DataImportEvents.SuccessImportLinksEvent());
			} else {
				view.showWarning("Record is not in status Error!");
			}
		} catch (Exception e) {
			view.showError("Error confirming record, error message : " + e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.OkImportLinksEvent event) {
		view.closeView();
		try {
			if (!importLinksSelected.getStatus().equals(LinkStatusType.OK.getCode()) 
					&& !importLinksSelected.getStatus().equals(LinkStatusType.SEND.getCode())) {
				getEjbProxy().getImportLinks().updateImportLinksToOk(importLinksSelected);
				getGlobalEventBus().post(new DataImportEvents.SuccessImportLinksEvent());
			} else {
				view.showWarning("Record is not in status Error!");
			}
		} catch (Exception e) {
			view.showError("Error confirming record, error message : " + e.getMessage());
		}
	}

	@Subscribe
	public void handleEvent(DataImportEvents.ImportLinksDataExchangeEvent event) {
		view.closeView();
		try {
			if (Objects.nonNull(importLinksSelected) && Objects.nonNull(importLinksSelected.getIdImportLinks())) {
				getEjbProxy().getImportLinks().resetImportLinksCount(importLinksSelected.getIdImportLinks());
			}
			Long zapisov = getEjbProxy().getImportLinks().getNavReceipt();

			view.showNotification("NAV outbox processed succesfully, " + zapisov.toString() + " transfered.");
		} catch (Exception e) {
			view.showError("Error sending document to NAV, error message : " + e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.OpenOwnerEvent event) throws IrmException {
		view.closeView();
		LinkTableType linkTable = LinkTableType.fromString(importLinksSelected.getTableName());
		Long idPlovila = null;
		Long idKupca = null;
		switch (linkTable) {
		case UNKNOWN:
			throw new IrmException("Internal error: link table not found " + importLinksSelected.getTableDescription() + "!");
		case SALDKONT:
			Saldkont saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, importLinksSelected.getIntId());
			if (Objects.nonNull(saldkont)) {
				idKupca = saldkont.getIdKupca();
				idPlovila = saldkont.getIdPlovila();
			}
			break;
		case SALDKONT_ZAP:
			SaldkontZap saldkontZap = getEjbProxy().getUtils().findEntity(SaldkontZap.class, importLinksSelected.getIntId());
			if (Objects.nonNull(saldkontZap)) {
				Saldkont saldkontAko = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontZap.getIdSaldkont());
				if (Objects.nonNull(saldkontAko)) {
					idKupca = saldkontAko.getIdKupca();
					idPlovila = saldkontAko.getIdPlovila();
				}
			}
			break;
		case S_DOKUMENT:
			SDokument dokument = getEjbProxy().getUtils().findEntity(SDokument.class, importLinksSelected.getIntId());
			if (Objects.nonNull(dokument)) {
				idKupca = dokument.getIdLastnika();
			}
			break;
		case KUPCI:
			idKupca = importLinksSelected.getIntId();
			break;
		case EXCHANGE:
			Exchange exchange = getEjbProxy().getUtils().findEntity(Exchange.class, importLinksSelected.getIntId());
			if (Objects.nonNull(exchange)) {
				Saldkont esaldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, exchange.getIdSaldkont());
				if (Objects.nonNull(esaldkont)) {
					idKupca = esaldkont.getIdKupca();
					idPlovila = esaldkont.getIdPlovila();
				}
			}
			break;
		default:
			break;
		}
		showVesselOwnerOrOwnerInfoView(idKupca, idPlovila);
	}
	
	/**
	 * A vessel id wins over a customer id, and when both are null nothing opens. For example, a
	 * Saldkont with idKupca 5 and idPlovila 9 opens the vessel owner view for 9.
	 */
	private void showVesselOwnerOrOwnerInfoView(Long idKupca, Long idPlovila) {
		if (Objects.nonNull(idPlovila)) {
			view.showVesselOwnerInfoView(idPlovila);
		} else if (Objects.nonNull(idKupca)) {
			view.showOwnerInfoView(idKupca);
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SendDataEvent event) throws InternalNRException {
		view.closeView();
		LinkTableType linkTable = LinkTableType.fromString(importLinksSelected.getTableName());
		try {
			LocalDate date = null;
			Saldkont saldkont = null;
			SaldkontZap saldkontZap = null;
			Long idSaldkontZap = null;
			
			switch (linkTable) {
				case SALDKONT:
					saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, importLinksSelected.getIntId());
					if (Objects.nonNull(saldkont)) {
						date = DateUtils.convertDateToLocalDate(saldkont.getDatum());
					}
					break;
				case SALDKONT_ZAP:
					saldkontZap = getEjbProxy().getUtils().findEntity(SaldkontZap.class, importLinksSelected.getIntId());
					idSaldkontZap = saldkontZap.getIdSaldkontZap();
					saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, saldkontZap.getIdPlSaldkont());
					if (Objects.nonNull(saldkont)) {
						date = DateUtils.convertDateToLocalDate(saldkont.getDatum());
					}
					break;
				case S_DOKUMENT:
					SDokument dokument = getEjbProxy().getUtils().findEntity(SDokument.class, importLinksSelected.getIntId());
					if (Objects.nonNull(dokument)) {
						date = dokument.getDatum();
					}
					break;
				case EXCHANGE:
					Exchange exchange = getEjbProxy().getUtils().findEntity(Exchange.class, importLinksSelected.getIntId());
					if (Objects.nonNull(exchange)) {
						saldkont = getEjbProxy().getUtils().findEntity(Saldkont.class, exchange.getIdSaldkont());
						if (Objects.nonNull(saldkont)) {
							date = DateUtils.convertDateToLocalDate(saldkont.getDatum());
						}
					}
					break;
				default:
					date = null;
					break;
			}

			// The sap data sender receives the same date as both start and end, so the period is
			// that single day. The Saldkont may be null there. Otherwise an invoice is sent only
			// when a Saldkont was found, and the success event is posted in every case.
			if (ExportCustomerType.fromCode(getEjbProxy().getSettings().getExportCustomers(true)) == ExportCustomerType.SAP) {
				getEjbProxy().getSapDataSender().sendDataToSapInPeriod(getProxy().getMarinaProxy(), date, date, false, saldkont, false);
			} else if (Objects.nonNull(saldkont)) {
				getEjbProxy().getImportLinks().sendInvoice(getMarinaProxy(), saldkont.getIdSaldkont(), idSaldkontZap);
			}

			getGlobalEventBus().post(new DataImportEvents.SuccesDataSendEvent());
		} catch (Exception e) {
			e.printStackTrace();
			view.showError("Error sending document to NAV, error message : " + e.getMessage());
		}
	}

}
