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

/**
 * View for editing one MStoritve service together with its MNnstomar record. The presenter turns
 * each field and button on, off, visible or hidden one at a time, so one form serves many service
 * cases. Every setter touches only the field or button its name gives, and none of them changes
 * the bound beans.
 */
public interface ServiceFormView extends BaseView {
	
	/**
	 * Must run before any setter, since the setters act on fields created here. dataSourceMap
	 * supplies the option lists for the selection fields.
	 */
	void init(MStoritve mStoritve, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void showQuestion(String senderId, String question);
	void closeView();
	void selectTabByIndex(int tabIndex);
	/**
	 * Posts the event after the given delay rather than at once.
	 */
	void sendEventWithDelay(Object event, int millis);
	void setServiceTitle(String title);
	void setStoritevFieldInputRequired();
	void setNumberOfDaysFieldCaption(String caption);
	void setServiceSignatureButtonCaption(String caption);
	void setNnstomarFilterFieldEnabled(boolean booleanVal);
	void setStoritevFieldEnabled(boolean booleanVal);
	void setKatFieldEnabled(boolean booleanVal);
	void setTimekatFieldEnabled(boolean booleanVal);
	void setDatumOdFieldEnabled(boolean booleanVal);
	void setNumberOfDaysFieldEnabled(boolean booleanVal);
	void setDatumDoFieldEnabled(boolean booleanVal);
	void setCasOdFieldEnabled(boolean booleanVal);
	void setCasDoFieldEnabled(boolean booleanVal);
	void setServiceTimeFieldEnabled(boolean booleanVal);
	void setCurrentMNnstomarEnotaFieldEnabled(boolean booleanVal);
	void setKolicinaFieldEnabled(boolean booleanVal);
	void setKolicinaInstrFieldEnabled(boolean booleanVal);
	void setPopustFieldEnabled(boolean booleanVal);
	void setDiscountByUnitFieldEnabled(boolean booleanVal);
	void setDiscountByUnit1FieldEnabled(boolean booleanVal);
	void setDiscountByUnit2FieldEnabled(boolean booleanVal);
	void setCompleteFieldEnabled(boolean booleanVal);
	void setNetoCenaFieldEnabled(boolean booleanVal);
	void setBrutoCenaFieldEnabled(boolean booleanVal);
	void setPriceSearchButtonEnabled(boolean booleanVal);
	void setAutoFieldEnabled(boolean booleanVal);
	void setBrutoCenaUnitFinalFieldEnabled(boolean booleanVal);
	void setNetoCenaUnitFinalFieldEnabled(boolean booleanVal);
	void setNetoCenaFinalFieldEnabled(boolean booleanVal);
	void setBrutoCenaFinalFieldEnabled(boolean booleanVal);
	void setPayerFieldEnabled(boolean booleanVal);
	void setPayerSearchButtonEnabled(boolean booleanVal);
	void setIdPrivezFieldEnabled(boolean booleanVal);
	void setLeaseOwnerFieldEnabled(boolean booleanVal);
	void setLeaseOwnerSearchButtonEnabled(boolean booleanVal);
	void setSubleasePaymentFieldEnabled(boolean booleanVal);
	void setDodatnaStoritevFieldEnabled(boolean booleanVal);
	void setCalculatingFieldEnabled(boolean booleanVal);
	void setWorkersChargeableFieldEnabled(boolean booleanVal);
	void setCalculatePriceFromWorkersButtonEnabled(boolean booleanVal);
	void setKomentarFieldEnabled(boolean booleanVal);
	void setUserCommentFieldEnabled(boolean booleanVal);
	void setServiceCommentFieldEnabled(boolean booleanVal);
	void setProvizijaFieldEnabled(boolean booleanVal);
	void setIdDavekFieldEnabled(boolean booleanVal);
	void setDavekFieldEnabled(boolean booleanVal);
	void setPopust1FieldEnabled(boolean booleanVal);
	void setPopust2FieldEnabled(boolean booleanVal);
	void setPopustBrutoDomacaValutaFieldEnabled(boolean booleanVal);
	void setNamenpFieldEnabled(boolean booleanVal);
	void setNamenp1FieldEnabled(boolean booleanVal);
	void setNamenp2FieldEnabled(boolean booleanVal);
	void setNetoTujaCenaFieldEnabled(boolean booleanVal);
	void setBrutoTujaCenaFieldEnabled(boolean booleanVal);
	void setOwnerSignatureDateFieldEnabled(boolean booleanVal);
	void setServiceCostFieldEnabled(boolean booleanVal);
	void setProfitCenterFieldEnabled(boolean booleanVal);
	void setSortFieldEnabled(boolean booleanVal);
	void setDomacaValutaFieldEnabled(boolean booleanVal);
	void setEnotaFieldVisible(boolean booleanVal);
	void setAutoFieldVisible(boolean booleanVal);
	void setCompleteFieldVisible(boolean booleanVal);
	void setNetoCenaFieldVisible(boolean booleanVal);
	void setBrutoCenaFieldVisible(boolean booleanVal);
	void setNetoCenaFinalFieldVisible(boolean booleanVal);
	void setBrutoCenaFinalFieldVisible(boolean booleanVal);
	void setKolicinaInstrFieldVisible(boolean booleanVal);
	void setPopustBrutoDomacaValutaFieldVisible(boolean booleanVal);
	void setServiceTimeFieldVisible(boolean booleanVal);
	void setWorkersChargeableFieldVisible(boolean booleanVal);
	void setCalculatePriceFromWorkersButtonVisible(boolean booleanVal);
	void setServiceWorkersButtonVisible(boolean booleanVal);
	void setIdPrivezFieldVisible(boolean booleanVal);
	void setLeaseOwnerFieldVisible(boolean booleanVal);
	void setLeaseOwnerSearchButtonVisible(boolean booleanVal);
	void setSubleasePaymentFieldVisible(boolean booleanVal);
	void setCalculatingFieldVisible(boolean booleanVal);
	void setReversalButtonVisible(boolean booleanVal);
	void setServiceSignatureButtonVisible(boolean booleanVal);
	void setCreateContractButtonVisible(boolean booleanVal);
	void setConfirmButtonVisible(boolean booleanVal);
	/**
	 * Lets the presenter read the current enabled state of the gross price field.
	 */
	boolean isBrutoCenaFieldEnabled();
	/**
	 * Gives the form a new MNnstomar object as its data source.
	 */
	void setCurrentMNnstomarDataSource(MNnstomar currentMNnstomar);
	/**
	 * Gives the form a new MStoritve object as its data source.
	 */
	void setMStoritveDataSource(MStoritve mStoritve);
	void focusTextFieldById(String propertyId);
	/**
	 * Selects the whole text of the field, so typing replaces the old value.
	 */
	void selectAllTextInFieldById(String propertyId);
	/**
	 * The value setters below write one field each. The field keeps the given value until the user
	 * or the presenter changes it.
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
	 * Replaces the options of the service selector with the given list.
	 */
	void updateStoritevFieldData(List<MNnstomar> mStoritveToMarinaList);
	/**
	 * Replaces the category options; updateTimekatFieldData does the same for the timekat field.
	 */
	void updateKatFieldData(List<MNnkateg> mNnkategList);
	void updateTimekatFieldData(List<MNnkateg> mNnkategList);
	void showWorkerTaskSimpleManagerView(VDelavci delavec);
	/**
	 * Opens the owner search. The parameter is a Kupci object despite its name.
	 */
	void showOwnerSearchView(Kupci kupciFilterData);
	void closeOwnerSearchView();
	void showContractFormView(MPogodbe pogodba);
	/**
	 * Returns the presenter of the opened crane planning view, so the caller can keep working with
	 * it.
	 */
	CranePlanningPresenter showCranePlanningView(VNajave najava, VNajave najavaDate);
	void showPriceListManagerView(VMNncenmar vmnncenmar);
	void showSignatureFormView(CommonParam commonParam);
	void showFileShowView(FileByteData fileByteData);
	void showLiveaboardFormView(Liveaboard liveaboard);
	/**
	 * Opens another service form for the given MStoritve.
	 */
	void showServiceFormView(MStoritve mStoritve);
	
}
