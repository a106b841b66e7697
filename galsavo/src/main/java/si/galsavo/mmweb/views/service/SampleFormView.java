/*
 * Defines what the presenter can do with the sample form. It calls init once with the sample, a
 * current MNnstomar and the option lists; after that it works field by field. It can make a field
 * editable or not, show or hide it, push a value into it, rebind either data object, refill the
 * three selectors and open the price list or liveaboard views. The only state it can read back is
 * isBrutoCenaFieldEnabled; every other member either writes to the view or opens another view.
 */
package si.galsavo.mmweb.views.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * View contract for editing a sample; the presenter drives field state through these setters
 * rather than through the bound bean.
 */
public interface SampleFormView extends BaseView {
	
	/**
	 * The data source map supplies the option lists for the combo fields built here.
	 */
	void init(MVzorciPs sample, MNnstomar nnstomar, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);

	void closeView();

	/**
	 * Opens a price list manager view for the given VMNncenmar from inside the sample form.
	 */
	void showPriceListManagerView(VMNncenmar vmNncenmar);

	/**
	 * The index is plain position-based, so callers depend on the order in which the
	 * implementation adds its tabs.
	 */
	void selectTabByIndex(int index);
	
	void setSampleTitle(String title);
	
	/**
	 * Takes no flag, so nothing in this contract can make the storitev field optional again once
	 * it is required.
	 */
	void setStoritevFieldInputRequired();
	
	/**
	 * Only these two fields can have their caption changed at run time, for example after a unit
	 * or period changes.
	 */
	void setNumberOfDaysFieldCaption(String caption);
	
	void setAmountMonthMultipliedFieldCaption(String caption);

	/**
	 * Each enabled setter takes a single boolean for one field; no getter pairs with them except
	 * isBrutoCenaFieldEnabled.
	 */
	void setNnstomarFilterFieldEnabled(boolean enabled);
	void setStoritevFieldEnabled(boolean enabled);
	void setKatFieldEnabled(boolean enabled);
	void setTimekatFieldEnabled(boolean enabled);
	void setDatumZacetkaFieldEnabled(boolean enabled);
	void setNumberOfDaysFieldEnabled(boolean enabled);
	void setDatumKoncaFieldEnabled(boolean enabled);
	void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled);
	void setKolicinaFieldEnabled(boolean enabled);
	void setKolicinaInstrFieldEnabled(boolean enabled);
	void setPopustFieldEnabled(boolean enabled);
	void setZnesekPopustNaEnotoFieldEnabled(boolean enabled);
	void setAutoFieldEnabled(boolean enabled);
	void setIdPrivezFieldEnabled(boolean enabled);
	void setDodatnaStoritevFieldEnabled(boolean enabled);
	void setAutoCreateMethodFieldEnabled(boolean enabled);
	void setAmountMonthMultipliedFieldEnabled(boolean enabled);
	void setAmountMonthFieldEnabled(boolean enabled);
	void setAmountDayFieldEnabled(boolean enabled);
	void setKomentarFieldEnabled(boolean enabled);
	void setUserCommentFieldEnabled(boolean enabled);
	void setServiceCommentFieldEnabled(boolean enabled);
	
	/**
	 * Price, tax, discount and purpose fields follow the same one-boolean pattern as the general
	 * fields above.
	 */
	void setNetoCenaFieldEnabled(boolean enabled);
	void setBrutoCenaFieldEnabled(boolean enabled);
	void setPriceSearchButtonEnabled(boolean enabled);
	void setNetoCenaFinalFieldEnabled(boolean enabled);
	void setBrutoCenaFinalFieldEnabled(boolean enabled);
	void setBrutoCenaUnitFinalFieldEnabled(boolean enabled);
	void setNetoCenaUnitFinalFieldEnabled(boolean enabled);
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
	
	void setSortFieldEnabled(boolean enabled);
	
	/**
	 * Fewer fields can be hidden than disabled: for example, storitev and kat have enabled setters
	 * but no visibility setter.
	 */
	void setEnotaFieldVisible(boolean visible);
	void setAutoFieldVisible(boolean visible);
	void setNetoCenaFieldVisible(boolean visible);
	void setBrutoCenaFieldVisible(boolean visible);
	void setNetoCenaFinalFieldVisible(boolean visible);
	void setBrutoCenaFinalFieldVisible(boolean visible);
	void setKolicinaInstrFieldVisible(boolean visible);
	void setPopustBrutoDomacaValutaFieldVisible(boolean visible);
	void setIdPrivezFieldVisible(boolean visible);
	
	void setAmountDayFieldVisible(boolean visible);
	void setAmountMonthFieldVisible(boolean visible);
	void setAmountMonthMultipliedFieldVisible(boolean visible);
	/**
	 * Shows or hides the reversal button. This is the only button in this contract with a
	 * visibility setter.
	 */
	void setReversalButtonVisible(boolean visible);
	
	/**
	 * Lets the presenter read back whether the gross price field accepts input before it writes to
	 * it or focuses it.
	 */
	boolean isBrutoCenaFieldEnabled();
	
	/**
	 * Replaces the bound data source, so field values follow the given object from then on.
	 */
	void setCurrentMNnstomarDataSource(MNnstomar nnstomar);
	/**
	 * With init and the MNnstomar setter above, this is one of only three ways to change which
	 * objects the fields are bound to.
	 */
	void setMVzorciPsDataSource(MVzorciPs sample);
	
	/**
	 * Focus and text selection exist only for the gross price field, as two separate calls that
	 * callers may combine.
	 */
	void focusBrutoCenaField();
	void selectAllTextInBrutoCenaField();
	
	/**
	 * Value setters cover only some fields; storitev, kat and kolicina, for example, can be
	 * enabled but not given a value here.
	 */
	void setTimekatFieldValue(String value);
	void setDatumZacetkaFieldValue(Date value);
	void setDatumKoncaFieldValue(Date value);
	/**
	 * The day count is an Integer, while most amount and price setters take BigDecimal.
	 */
	void setNumberOfDaysFieldValue(Integer value);
	void setAutoFieldValue(String value);
	void setBrutoCenaFieldValue(BigDecimal value);
	void setNetoCenaFieldValue(BigDecimal value);
	void setBrutoCenaFinalFieldValue(BigDecimal value);
	void setNetoCenaFinalFieldValue(BigDecimal value);
	void setKolicinaInstrFieldValue(BigDecimal value);
	void setPopustFieldValue(BigDecimal value);
	void setPopustBrutoDomacaValutaFieldValue(BigDecimal value);
	void setZnesekPopustNaEnotoFieldValue(BigDecimal value);
	void setKomentarFieldValue(String value);
	void setIdDavekFieldValue(Long value);
	void setDavekFieldValue(BigDecimal value);
	void setPopust1FieldValue(BigDecimal value);
	void setPopust2FieldValue(BigDecimal value);
	/**
	 * Of namenp, namenp1 and namenp2, only namenp1 has a value setter, and it takes a Long.
	 */
	void setNamenp1FieldValue(Long value);
	void setNetoTujaCenaFieldValue(BigDecimal value);
	void setBrutoTujaCenaFieldValue(BigDecimal value);
	void setBrutoCenaUnitFinalFieldValue(BigDecimal value);
	void setNetoCenaUnitFinalFieldValue(BigDecimal value);
	void setAmountDayFieldValue(BigDecimal value);
	void setAmountMonthFieldValue(BigDecimal value);
	void setAmountMonthMultipliedFieldValue(BigDecimal value);
	
	/**
	 * These replace the options of the storitev, kat and timekat selectors, for example after a
	 * filter changes.
	 */
	void updateStoritevFieldData(List<MNnstomar> nnstomarList);
	/**
	 * Both kat and timekat lists are List<MNnkateg>, so passing a list to the wrong method still
	 * compiles.
	 */
	void updateKatFieldData(List<MNnkateg> katList);
	void updateTimekatFieldData(List<MNnkateg> timekatList);
	
	/**
	 * Opens the liveaboard form for the given Liveaboard.
	 */
	void showLiveaboardFormView(Liveaboard liveaboard);
}
