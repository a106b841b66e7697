/*
 * Operations a presenter uses to drive the form for one MStoritve record and its current
 * MNnstomar. The presenter starts it with init and then works field by field. It enables or
 * disables fields and buttons and shows or hides them. It pushes computed values into single
 * fields, reloads the choices of the storitev, kat and timekat selectors, and opens related
 * windows. Messages, questions and delayed events also go through the view. Field state is read
 * back only through isBrutoCenaFieldEnabled, and showCranePlanningView is the only opener that
 * returns anything.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.VDelavci;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.najave.CranePlanningPresenter;

public interface ServiceFormView extends BaseView {
	
	/**
	 * Receives the edited MStoritve, the current MNnstomar and the list data sources keyed by
	 * string name.
	 */
	void init(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Three message levels that each take plain text only; showQuestion is the one message method
	 * that also carries a sender id.
	 */
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void showQuestion(String senderId, String question);
	void closeView();
	/**
	 * Picks a tab by its zero-or-more position among the form's tabs rather than by name.
	 */
	void selectTabByIndex(int tabIndex);
	/**
	 * Delivers the event after the given number of milliseconds instead of at once; for example
	 * 500 delays it by half a second.
	 */
	void sendEventWithDelay(Object event, int millis);
	void setServiceTitle(String title);
	/**
	 * Takes no flag, so through this contract the storitev field can only be switched to required,
	 * never back.
	 */
	void setStoritevFieldInputRequired();
	void setNumberOfDaysFieldCaption(String caption);
	void setServiceSignatureButtonCaption(String caption);
	/**
	 * Enable toggles, one per field or button: true allows editing or clicking and false locks the
	 * component while leaving it shown.
	 */
	void setNnstomarFilterFieldEnabled(boolean enabled);
	void setStoritevFieldEnabled(boolean enabled);
	void setKatFieldEnabled(boolean enabled);
	void setTimekatFieldEnabled(boolean enabled);
	void setDatumOdFieldEnabled(boolean enabled);
	void setNumberOfDaysFieldEnabled(boolean enabled);
	void setDatumDoFieldEnabled(boolean enabled);
	void setCasOdFieldEnabled(boolean enabled);
	void setCasDoFieldEnabled(boolean enabled);
	void setServiceTimeFieldEnabled(boolean enabled);
	void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled);
	void setKolicinaFieldEnabled(boolean enabled);
	void setKolicinaInstrFieldEnabled(boolean enabled);
	void setPopustFieldEnabled(boolean enabled);
	void setDiscountByUnitFieldEnabled(boolean enabled);
	void setDiscountByUnit1FieldEnabled(boolean enabled);
	void setDiscountByUnit2FieldEnabled(boolean enabled);
	void setCompleteFieldEnabled(boolean enabled);
	void setNetoCenaFieldEnabled(boolean enabled);
	void setBrutoCenaFieldEnabled(boolean enabled);
	void setPriceSearchButtonEnabled(boolean enabled);
	void setAutoFieldEnabled(boolean enabled);
	void setBrutoCenaUnitFinalFieldEnabled(boolean enabled);
	void setNetoCenaUnitFinalFieldEnabled(boolean enabled);
	void setNetoCenaFinalFieldEnabled(boolean enabled);
	void setBrutoCenaFinalFieldEnabled(boolean enabled);
	void setPayerFieldEnabled(boolean enabled);
	void setPayerSearchButtonEnabled(boolean enabled);
	void setIdPrivezFieldEnabled(boolean enabled);
	void setLeaseOwnerFieldEnabled(boolean enabled);
	void setLeaseOwnerSearchButtonEnabled(boolean enabled);
	void setSubleasePaymentFieldEnabled(boolean enabled);
	void setDodatnaStoritevFieldEnabled(boolean enabled);
	void setCalculatingFieldEnabled(boolean enabled);
	void setWorkersChargeableFieldEnabled(boolean enabled);
	void setCalculatePriceFromWorkersButtonEnabled(boolean enabled);
	void setKomentarFieldEnabled(boolean enabled);
	void setUserCommentFieldEnabled(boolean enabled);
	void setServiceCommentFieldEnabled(boolean enabled);
	void setProvizijaFieldEnabled(boolean enabled);
	void setIdDavekFieldEnabled(boolean enabled);
	void setDavekFieldEnabled(boolean enabled);
	void setPopust1FieldEnabled(boolean enabled);
	void setPopust2FieldEnabled(boolean enabled);
	void setPopustBrutoDomacaValutaFieldEnabled(boolean enabled);
	void setNamenpFieldEnabled(boolean enabled);
	void setNamenp1FieldEnabled(boolean enabled);
	void setNamenp2FieldEnabled(boolean enabled);
	void setNetoTujaCenaFieldEnabled(boolean enabled);
	void setBrutoTujaCenaFieldEnabled(boolean enabled);
	void setOwnerSignatureDateFieldEnabled(boolean enabled);
	void setServiceCostFieldEnabled(boolean enabled);
	void setProfitCenterFieldEnabled(boolean enabled);
	void setSortFieldEnabled(boolean enabled);
	void setDomacaValutaFieldEnabled(boolean enabled);
	/**
	 * Visibility toggles for the fields and buttons that can be hidden; false removes the
	 * component from view instead of only locking it.
	 */
	void setEnotaFieldVisible(boolean visible);
	void setAutoFieldVisible(boolean visible);
	void setCompleteFieldVisible(boolean visible);
	void setNetoCenaFieldVisible(boolean visible);
	void setBrutoCenaFieldVisible(boolean visible);
	void setNetoCenaFinalFieldVisible(boolean visible);
	void setBrutoCenaFinalFieldVisible(boolean visible);
	void setKolicinaInstrFieldVisible(boolean visible);
	void setPopustBrutoDomacaValutaFieldVisible(boolean visible);
	void setServiceTimeFieldVisible(boolean visible);
	void setWorkersChargeableFieldVisible(boolean visible);
	void setCalculatePriceFromWorkersButtonVisible(boolean visible);
	void setServiceWorkersButtonVisible(boolean visible);
	void setIdPrivezFieldVisible(boolean visible);
	void setLeaseOwnerFieldVisible(boolean visible);
	void setLeaseOwnerSearchButtonVisible(boolean visible);
	void setSubleasePaymentFieldVisible(boolean visible);
	void setCalculatingFieldVisible(boolean visible);
	void setReversalButtonVisible(boolean visible);
	void setServiceSignatureButtonVisible(boolean visible);
	void setCreateContractButtonVisible(boolean visible);
	void setConfirmButtonVisible(boolean visible);
	/**
	 * The only field-state query in this contract, so a presenter that must know whether brutoCena
	 * is editable asks the view.
	 */
	boolean isBrutoCenaFieldEnabled();
	/**
	 * Rebinds the form to another MNnstomar or MStoritve after init, without rebuilding the view.
	 */
	void setCurrentMNnstomarDataSource(MNnstomar currentMNnstomar);
	void setMStoritveDataSource(MStoritve mStoritve);
	/**
	 * Both address a text field by property id rather than through a dedicated method per field.
	 */
	void focusTextFieldById(String propertyId);
	void selectAllTextInFieldById(String propertyId);
	/**
	 * Value setters push one value into one field. Amounts are BigDecimal, ids are Long, and
	 * date-like fields take Date or LocalDateTime depending on the field.
	 */
	void setTimekatFieldValue(String timekat);
	void setDatumOdFieldValue(Date datumOd);
	void setDatumDoFieldValue(Date datumDo);
	void setNumberOfDaysFieldValue(Integer numberOfDays);
	void setCasOdFieldValue(LocalDateTime casOd);
	void setCasDoFieldValue(LocalDateTime casDo);
	void setAutoFieldValue(String auto);
	void setBrutoCenaFieldValue(BigDecimal brutoCena);
	void setNetoCenaFieldValue(BigDecimal netoCena);
	void setBrutoCenaFinalFieldValue(BigDecimal brutoCenaFinal);
	void setNetoCenaFinalFieldValue(BigDecimal netoCenaFinal);
	void setKolicinaInstrFieldValue(BigDecimal kolicinaInstr);
	void setPopustFieldValue(BigDecimal popust);
	void setDiscountByUnitFieldValue(BigDecimal discountByUnit);
	void setDiscountByUnit1FieldValue(BigDecimal discountByUnit1);
	void setDiscountByUnit2FieldValue(BigDecimal discountByUnit2);
	void setPopustBrutoDomacaValutaFieldValue(BigDecimal popustBrutoDomacaValuta);
	void setServiceTimeFieldValue(Date serviceTime);
	void setPopust1FieldValue(BigDecimal popust1);
	void setPopust2FieldValue(BigDecimal popust2);
	void setNamenp1FieldValue(Long namenp1);
	void setNetoTujaCenaFieldValue(BigDecimal netoTujaCena);
	void setBrutoTujaCenaFieldValue(BigDecimal brutoTujaCena);
	void setBrutoCenaUnitFinalFieldValue(BigDecimal brutoCenaUnitFinal);
	void setNetoCenaUnitFinalFieldValue(BigDecimal netoCenaUnitFinal);
	void setPayerFieldValue(String payer);
	void setLeaseOwnerFieldValue(String leaseOwner);
	void setSubleasePaymentFieldValue(String subleasePayment);
	void setKomentarFieldValue(String komentar);
	void setIdDavekFieldValue(Long idDavek);
	void setDavekFieldValue(BigDecimal davek);
	void setOwnerSignatureDateFieldValue(LocalDateTime ownerSignatureDate);
	void setServiceCostFieldValue(BigDecimal serviceCost);
	/**
	 * Replace the choices behind the selectors: storitev takes MNnstomar entries, while kat and
	 * timekat both take MNnkateg lists.
	 */
	void updateStoritevFieldData(List<MNnstomar> mStoritveToMarinaList);
	void updateKatFieldData(List<MNnkateg> mNnkategList);
	void updateTimekatFieldData(List<MNnkateg> mNnkategList);
	/**
	 * Window openers, each seeded with the entity or parameters passed in.
	 */
	void showWorkerTaskSimpleManagerView(VDelavci delavec);
	/**
	 * Opens the owner search, filtered by the given Kupci.
	 */
	void showOwnerSearchView(Kupci kupciFilterData);
	/**
	 * Counterpart of showOwnerSearchView, letting the presenter dismiss the owner search it
	 * opened.
	 */
	void closeOwnerSearchView();
	void showContractFormView(MPogodbe pogodba);
	/**
	 * Takes separate filter and parameter VNajave objects and returns the crane planning
	 * presenter, so the caller keeps a handle on the opened window.
	 */
	CranePlanningPresenter showCranePlanningView(VNajave najaveFilterData, VNajave najaveParamData);
	void showPriceListManagerView(VMNncenmar vmnncenmar);
	void showSignatureFormView(CommonParam commonParam);
	void showFileShowView(FileByteData fileByteData);
	void showLiveaboardFormView(Liveaboard liveaboard);
	/**
	 * Opens a further service form for the given MStoritve, of the same kind this contract
	 * describes.
	 */
	void showServiceFormView(MStoritve mStoritve);
	
}
