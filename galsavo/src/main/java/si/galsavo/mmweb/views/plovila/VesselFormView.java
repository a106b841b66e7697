/*
 * Declares what a presenter may ask of the vessel edit form. It covers initializing the form with
 * a vessel, an edit-enabled flag and named list data sources, and reporting warnings, errors,
 * notifications and questions. It also toggles visibility, enablement and required markers on
 * fields, buttons and tabs, writes normalized or derived values into single fields, and refreshes
 * list-backed selectors. Further methods open child manager views for contacts, motors, orders, a
 * credit-card search and codebook records. The dynamic-component group lets the form swap the
 * dimension fields for dual-measure editors, size a grid and bind, unbind or enable fields by
 * property id.
 */
package si.galsavo.mmweb.views.plovila;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.NnenotaMoci;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKontOsbPlovila;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VPlovilaMotor;
import si.galsavo.mm.entities.VPlovilaOrder;
import si.galsavo.mm.utils.data.CodebookField;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface VesselFormView extends BaseView {

	/**
	 * The data sources are keyed by name, and editDataEnabled is handed over together with the
	 * vessel when the form is first initialized.
	 */
	void init(Plovila plovila, boolean editDataEnabled, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void showQuestion(String message, String senderId);
	void closeView();
	boolean isInputValid();
	
	void setPlovilaFormDataSource(Plovila plovila);
	void setPlovilaFieldVisibleById(String fieldId, boolean visible);
	void setActFieldVisible(boolean visible);
	void setBoatPriceFieldVisible(boolean visible);
	void setBackgroundColor(CommonStyleType color);
	void setImeFieldInputRequired();
	void setNtipFieldInputRequired();
	void setNzastavaFieldInputRequired();
	void setDolzinaFieldInputRequired();
	
	void showVesselFormView(Plovila plovila);
	void showVesselContactPersonManagerView(VKontOsbPlovila kontaktnaOsebaPlovila);
	void showVesselAccountedCustomerView(Long idPlovila);
	void showVesselMotorManagerView(VPlovilaMotor vesselMotor);
	void showVesselOrderManagerView(VPlovilaOrder vesselOrder);
	void showOwnerCreditCardSearchView(VKupciCreditCard kupciCreditCardFilterData);
	void showVesselTypeManagerView(Nntip nntipFilterData);
	void showVesselModelTypeManagerView(Nntipp modelType);
	void showManufacturerManagerView(Nnproizvajalec manufacturer);
	void showConstructionMaterialManagerView(NnkonsMat material);
	void showPowerUnitManagerView(NnenotaMoci powerUnit);
	<T> void showCodebookManagerView(Class<T> targetClass, Supplier<T> newInstanceSupplier, String caption, T codebookRecord, List<CodebookField> codebookFields);
	void closeOwnerCreditSearchView();
	boolean isOwnerCreditCardSearchViewVisible();
	void setShowMotorsButtonVisible(boolean visible);
	
	void setImeFieldValue(String upperCaseValue);
	void setRegistrskaNieldValue(String trimmedUppercaseValue);
	void setSufraceFieldValue(BigDecimal surface);
	void setProvizijaDelitevProcentValue(BigDecimal provizijaDelitevProcent);
	void setOwnerCreditCardNameFieldValue(String name);
	void setTipPlovilaFieldValue(String tipPlovila);
	void setProizvajalecFieldValue(String proizvajalec);
	void setUnderwaterHullFieldValue(BigDecimal underWaterHull);
	void setTopSidesFieldValue(BigDecimal topSides);
	
	/**
	 * Each refresh method receives the whole replacement list for one list-backed field, one
	 * method per selector.
	 */
	void refreshKontOsbPlovilaField(List<VKontOsbPlovila> contactPersonList);
	void refreshVesselOrderField(List<VPlovilaOrder> vesselOrderList);
	void refreshNtipField(List<Nntip> nntipList);
	void refreshIdTipaField(List<Nntipp> vesselModelList);
	void refreshIdProizvajalcaField(List<Nnproizvajalec> manufacturerList);
	void refreshIdKonstrMatField(List<NnkonsMat> constrMatList);
	void refreshEnotaMociMotorjaField(List<NnenotaMoci> powerUnitList);
	
	void setConfirmButtonVisible(boolean visible);
	void setDynamicDataTabVisible(boolean visible);
	void setBasicDataTabVisible(boolean visible);
	void setAdditionalDataTabVisible(boolean visible);
	void setTechnicalDataTabVisible(boolean visible);
	void setOtherTechnicalDataTabVisible(boolean visible);
	void setCharterDataTabVisible(boolean visible);
	void setOtherDataTabVisible(boolean visible);
	void setOwnerCreditCardDeleteButtonEnabled(boolean enabled);
	
	boolean isDynamicDataTabVisible();
	boolean isBasicDataTabVisible();
	boolean isAdditionalDataTabVisible();
	boolean isTechnicalDataTabVisible();
	boolean isOtherTehcnicalDataTabVisible();
	boolean isCharterDataTabVisible();
	boolean isOtherDataTabVisible();
	void selectDynamicDataTab();
	void selectBasicDataTab();
	void selectAdditionalDataTab();
	void selectTechnicalDataTab();
	void selectOtherTechnicalDataTab();
	void selectCharterDataTab();
	void selectOtherDataTab();
	
	//Dynamic Components
	void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	/**
	 * The four replace methods cover dolzina, sirina, visina and grez, the same property names
	 * VesselInsertFormPresenter treats as dimensions needing a dual-measure component.
	 */
	void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	/**
	 * Exists beside setDolzinaFieldInputRequired because dolzina can be shown either as a plain
	 * field or, after replaceDolzinaWithDualMeasureComponent, as a dual-measure component.
	 */
	void setDolzinaDualMeasureComponentInputRequired();
	/**
	 * Takes columns first, then rows, the same order VesselInsertFormView.createLayout uses.
	 */
	void setDynamicContentLayoutDimensions(int columns, int rows);
	/**
	 * Returns the bound property ids typed as Object, while the by-id methods below take String
	 * ids.
	 */
	List<Object> getPlovilaBoundedPropertyIds();
	void unbindPlovilaFieldById(String propertyId);
	void setPlovilaFieldEnabledById(String propertyId, boolean enabled);
	/**
	 * Adds one field described by a configured FormFieldProperty, the same descriptor the insert
	 * form builds its dynamic fields from.
	 */
	void addPlovilaComponentByFormFieldProperty(FormFieldProperty formFieldProperty);
}
