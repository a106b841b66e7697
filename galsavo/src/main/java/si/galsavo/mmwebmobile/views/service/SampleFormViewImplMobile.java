/*
 * Mobile form for editing one MVzorciPs record together with a companion MNnstomar record,
 * controlled by a caller through the SampleFormView methods and by events on the shared presenter
 * event bus. init must run first: it binds each bean to its own BeanFieldGroup, builds fields with
 * one FieldCreatorMobile per bean, and stacks them in one vertical group. Every later setter finds
 * its field by property ID in those groups. User edits go back as bus events: start and end date
 * changes and typing in the user comment are posted, and the reversal button is given a reverse
 * event. The caller in turn toggles enablement, visibility, captions, values and select options,
 * and may swap either bound bean.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;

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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.views.service.SampleFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class SampleFormViewImplMobile extends BaseViewNavigationImplMobile implements SampleFormView {

	/**
	 * Binds the MVzorciPs bean's properties to the form fields. The field setters below look
	 * fields up here by property ID, so this is null until init runs.
	 */
	private BeanFieldGroup<MVzorciPs> mVzorciPsForm;
	/**
	 * Builds MVzorciPs field components from the bound form, the data source map, the bus and the
	 * proxy's field creator data.
	 */
	private FieldCreatorMobile<MVzorciPs> mVzorciPsFieldCreator;
	
	/**
	 * Separate group for the MNnstomar bean. Only its enota field is shown, and
	 * setCurrentMNnstomarDataSource rebinds it without touching the sample form.
	 */
	private BeanFieldGroup<MNnstomar> mNnstomarForm;
	private FieldCreatorMobile<MNnstomar> mNnstomarFieldCreator;
	
	/**
	 * Kept as a field so setReversalButtonVisible can toggle it after construction.
	 */
	private ReversalButton reversalButton;
	
	/**
	 * Holds every form field in display order. A new group is created on each initLayout call.
	 */
	private VerticalComponentGroup contentLayout;
	
	/**
	 * Button bar set as the right component of the navigation view, built with the proxy's locale.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public SampleFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The bar is built first because the reversal button is inserted right after its CANCEL
		// button. The bar is then set as the right component, so it exists before any init call.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());		
		// The button has an empty caption and is given the presenter bus and a ReverseSampleEvent.
		reversalButton = new ReversalButton(getPresenterEventBus(), "", new SampleEvents.ReverseSampleEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalButton);
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Order matters: the forms and creators must exist before initLayout asks them for components.
	 */
	@Override
	public void init(MVzorciPs mVzorciPs, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mVzorciPs, currentMNnstomar, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(MVzorciPs mVzorciPs, MNnstomar currentMNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager supplies the field group bound to the given bean. Both creators
		// share dataSourceMap, the bus and the proxy's field creator data.
		mVzorciPsForm = getProxy().getWebUtilityManager().createFormForBean(MVzorciPs.class, mVzorciPs);
		mVzorciPsFieldCreator = new FieldCreatorMobile<>(MVzorciPs.class,
															mVzorciPsForm, dataSourceMap, getPresenterEventBus(), mVzorciPs, getProxy().getFieldCreatorProxyData());

		// currentMNnstomar gets its own group so its enota field can be rebound independently of
		// the sample.
		mNnstomarForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, currentMNnstomar);
		mNnstomarFieldCreator = new FieldCreatorMobile<>(MNnstomar.class, 
																mNnstomarForm, dataSourceMap, getPresenterEventBus(), currentMNnstomar, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		contentLayout = new VerticalComponentGroup();
		contentLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Each call builds one field. The argument order of the later addComponents call, not the
		// order of these calls, sets the display order.
		Component nnstomarFilterField = mVzorciPsFieldCreator.createComponentByPropertyID("nnstomarFilter");
		Component storitevField = mVzorciPsFieldCreator.createComponentByPropertyID("storitev");
		Component katField = mVzorciPsFieldCreator.createComponentByPropertyID("kat");
		Component timekatField = mVzorciPsFieldCreator.createComponentByPropertyID("timekat");
		// The cast assumes the creator builds a DateField for datumZacetka; any other type throws
		// ClassCastException. Its listener reports changes under the name datumOd.
		DateField datumZacetkaField = (DateField) mVzorciPsFieldCreator.createComponentByPropertyID("datumZacetka");
		datumZacetkaField.addValueChangeListener(datumOdChangeListener);
		Component numberOfDaysField = mVzorciPsFieldCreator.createComponentByPropertyID("numberOfDays");
		// As above, datumKonca changes are reported under the name datumDo.
		DateField datumKoncaField = (DateField) mVzorciPsFieldCreator.createComponentByPropertyID("datumKonca");
		datumKoncaField.addValueChangeListener(datumDoChangeListener);
		// This is the only field taken from the MNnstomar creator. It sits between the end date
		// and the quantity fields.
		Component currentMNnstomarEnotaField = mNnstomarFieldCreator.createComponentByPropertyID("enota");
		Component kolicinaField = mVzorciPsFieldCreator.createComponentByPropertyID("kolicina");
		Component kolicinaInstrField = mVzorciPsFieldCreator.createComponentByPropertyID("kolicinaInstr");
		Component popustField = mVzorciPsFieldCreator.createComponentByPropertyID("popust");
		Component popustBrutoDomacaValutaField = mVzorciPsFieldCreator.createComponentByPropertyID("popustBrutoDomacaValuta");
		Component znesekPopustNaEnotoField = mVzorciPsFieldCreator.createComponentByPropertyID("znesekPopustNaEnoto");
		Component netoCenaField = mVzorciPsFieldCreator.createComponentByPropertyID("netoCena");
		Component brutoCenaField = mVzorciPsFieldCreator.createComponentByPropertyID("brutoCena");
		Component netoCenaFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("netoCenaFinal");
		Component brutoCenaFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("brutoCenaFinal");
		Component autoField = mVzorciPsFieldCreator.createComponentByPropertyID("auto");
		Component dodatnaStoritevField = mVzorciPsFieldCreator.createComponentByPropertyID("dodatnaStoritev");
		
		// The three comment areas get full width and a fixed 40-point height.
		Component komentarField = mVzorciPsFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(40, Sizeable.Unit.POINTS);
		
		// Cast to TextArea so text change events can be used; these report what is typed before
		// the field value is committed.
		TextArea userCommentField = (TextArea) mVzorciPsFieldCreator.createComponentByPropertyID("userComment");
		// With a 50 ms timeout, a text change event is sent once typing pauses that long rather
		// than on every key.
		userCommentField.setTextChangeTimeout(50);
		userCommentField.addTextChangeListener(userCommentChangeListener);
		userCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(40, Sizeable.Unit.POINTS);
		
		Component serviceCommentField = mVzorciPsFieldCreator.createComponentByPropertyID("serviceComment");
		serviceCommentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		serviceCommentField.setHeight(40, Sizeable.Unit.POINTS);

		// Adds all 22 built fields in one call, which fixes their top-to-bottom order.
		contentLayout.addComponents(nnstomarFilterField, storitevField, katField, timekatField, datumZacetkaField, numberOfDaysField,
									datumKoncaField, currentMNnstomarEnotaField, kolicinaField, kolicinaInstrField, popustField,
									popustBrutoDomacaValutaField, znesekPopustNaEnotoField, netoCenaField, brutoCenaField,
									netoCenaFinalField, brutoCenaFinalField, autoField, dodatnaStoritevField,
									komentarField, userCommentField, serviceCommentField);
		// The group is added to the base view's layout only after all fields exist.
		getLayout().addComponent(contentLayout);
	}
	
	/**
	 * Posts only the name datumOd, without the new date. It also fires when
	 * setDatumZacetkaFieldValue changes the value, since setConvertedValue sets the field value.
	 */
	private Property.ValueChangeListener datumOdChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumOd"));
		}
	};
	
	/**
	 * Posts only the name datumDo. Like the start date listener, it also fires when
	 * setDatumKoncaFieldValue changes the value.
	 */
	private Property.ValueChangeListener datumDoChangeListener = new Property.ValueChangeListener() {
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("datumDo"));
		}
	};
	
	/**
	 * Unlike the date listeners, this one sends the typed text itself with the name userComment,
	 * because the field's own value may not hold it yet.
	 */
	private FieldEvents.TextChangeListener userCommentChangeListener = new FieldEvents.TextChangeListener() {
		
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("userComment", event.getText()));
		}
	};

	/**
	 * Warnings, errors and questions pass the presenter bus to the mobile window manager.
	 * Notifications pass only their text.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * senderId is handed to the window manager together with the question text.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}

	/**
	 * Closing the view means navigating back through the navigation view manager.
	 */
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}	

	@Override
	public void selectTabByIndex(int index) { }
	
	@Override
	public void setSampleTitle(String title) {
		// Each call adds a new label to the layout. The title is rendered as HTML markup, not
		// plain text, and styled with the large font size.
		Label titleLabel = new Label(title);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}
	
	/**
	 * The web utility manager marks the storitev field as required. The field must already exist,
	 * so init must have run.
	 */
	@Override
	public void setStoritevFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mVzorciPsForm.getField("storitev"));
	}

	/**
	 * Only the caption changes; the bound value of numberOfDays is untouched.
	 */
	@Override
	public void setNumberOfDaysFieldCaption(String caption) {
		mVzorciPsForm.getField("numberOfDays").setCaption(caption);
	}
	
	@Override
	public void setAmountMonthMultipliedFieldCaption(String caption) { }
	
	/**
	 * SETTERS FOR DIFFERENT FIELDS
	 * */
	@Override
	public void setNnstomarFilterFieldEnabled(boolean enabled) {
		// Each enabled setter fetches its field by property ID from mVzorciPsForm and toggles it.
		// An ID with no bound field gives null, which causes a NullPointerException here.
		mVzorciPsForm.getField("nnstomarFilter").setEnabled(enabled);
	}
	@Override
	public void setStoritevFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("storitev").setEnabled(enabled);
	}
	@Override
	public void setKatFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kat").setEnabled(enabled);
	}
	@Override
	public void setTimekatFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("timekat").setEnabled(enabled);
	}
	@Override
	public void setDatumZacetkaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("datumZacetka").setEnabled(enabled);
	}
	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("numberOfDays").setEnabled(enabled);
	}
	@Override
	public void setDatumKoncaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("datumKonca").setEnabled(enabled);
	}
	@Override
	public void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled) {
		// enota lives in the MNnstomar form, not the sample form.
		mNnstomarForm.getField("enota").setEnabled(enabled);
	}
	@Override
	public void setKolicinaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kolicina").setEnabled(enabled);
	}
	@Override
	public void setKolicinaInstrFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kolicinaInstr").setEnabled(enabled);
	}
	@Override
	public void setPopustFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("popust").setEnabled(enabled);
	}
	@Override
	public void setZnesekPopustNaEnotoFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("znesekPopustNaEnoto").setEnabled(enabled);
	}
	@Override
	public void setAutoFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("auto").setEnabled(enabled);
	}
	@Override
	public void setIdPrivezFieldEnabled(boolean enabled) {}
	@Override
	public void setDodatnaStoritevFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("dodatnaStoritev").setEnabled(enabled);
	}
	@Override
	public void setAutoCreateMethodFieldEnabled(boolean enabled) {}
	@Override
	public void setAmountMonthMultipliedFieldEnabled(boolean enabled) {}
	@Override
	public void setAmountMonthFieldEnabled(boolean enabled) {}
	@Override
	public void setAmountDayFieldEnabled(boolean enabled) {}
	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("komentar").setEnabled(enabled);
	}
	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("userComment").setEnabled(enabled);
	}
	@Override
	public void setServiceCommentFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("serviceComment").setEnabled(enabled);		
	}
	
	@Override
	public void setNetoCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoCena").setEnabled(enabled);
	}
	
	@Override
	public void setBrutoCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoCena").setEnabled(enabled);
	}
	
	@Override
	public void setPriceSearchButtonEnabled(boolean enabled) { }
	
	@Override
	public void setNetoCenaFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoCenaFinal").setEnabled(enabled);
	}
	
	@Override
	public void setBrutoCenaFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoCenaFinal").setEnabled(enabled);
	}
	@Override
	public void setBrutoCenaUnitFinalFieldEnabled(boolean enabled) {}
	@Override
	public void setNetoCenaUnitFinalFieldEnabled(boolean enabled) {}
	@Override
	public void setProvizijaFieldEnabled(boolean enabled) {}
	@Override
	public void setIdDavekFieldEnabled(boolean enabled) {}
	@Override
	public void setDavekFieldEnabled(boolean enabled) {}
	@Override
	public void setPopust1FieldEnabled(boolean enabled) {}
	@Override
	public void setPopust2FieldEnabled(boolean enabled) {}
	@Override
	public void setPopustBrutoDomacaValutaFieldEnabled(boolean enabled) {}
	@Override
	public void setNamenpFieldEnabled(boolean enabled) {}
	@Override
	public void setNamenp1FieldEnabled(boolean enabled) {}
	@Override
	public void setNamenp2FieldEnabled(boolean enabled) {}
	@Override
	public void setNetoTujaCenaFieldEnabled(boolean enabled) {}
	@Override
	public void setBrutoTujaCenaFieldEnabled(boolean enabled) {}
	@Override
	public void setSortFieldEnabled(boolean enabled) {}
	

	@Override
	public void setEnotaFieldVisible(boolean visible) {
		// Visibility setters use the same lookup. A hidden field keeps its place in the group and
		// its bound value.
		mNnstomarForm.getField("enota").setVisible(visible);
	}

	@Override
	public void setAutoFieldVisible(boolean visible) {
		mVzorciPsForm.getField("auto").setVisible(visible);
	}

	@Override
	public void setNetoCenaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("netoCena").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("brutoCena").setVisible(visible);
	}
	
	@Override
	public void setNetoCenaFinalFieldVisible(boolean visible) {
		mVzorciPsForm.getField("netoCenaFinal").setVisible(visible);
	}

	@Override
	public void setBrutoCenaFinalFieldVisible(boolean visible) {
		mVzorciPsForm.getField("brutoCenaFinal").setVisible(visible);
	}

	@Override
	public void setKolicinaInstrFieldVisible(boolean visible) {
		mVzorciPsForm.getField("kolicinaInstr").setVisible(visible);
	}
	
	@Override
	public void setPopustBrutoDomacaValutaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("popustBrutoDomacaValuta").setVisible(visible);
	}
	
	@Override
	public void setIdPrivezFieldVisible(boolean visible) {}
	@Override
	public void setAmountDayFieldVisible(boolean visible) {}
	@Override
	public void setAmountMonthFieldVisible(boolean visible) {}
	@Override
	public void setAmountMonthMultipliedFieldVisible(boolean visible) {}
	
	@Override
	public void setReversalButtonVisible(boolean visible) {
		// Toggles the button built in the constructor, which sits in the right button bar.
		reversalButton.setVisible(visible);
	}
	
	/*isEnabled getters*/
	@Override
	public boolean isBrutoCenaFieldEnabled() { return mVzorciPsForm.getField("brutoCena").isEnabled(); }
	
	/*Field data source setters*/
	@Override
	public void setCurrentMNnstomarDataSource(MNnstomar mNnstomar) {
		// Rebinds every field of the MNnstomar group to the given bean; the sample form keeps its
		// own bean.
		mNnstomarForm.setItemDataSource(mNnstomar);
	}
	
	@Override
	public void setMVzorciPsDataSource(MVzorciPs mVzorciPs) {
		// Replaces the bean behind all sample fields, which then show the new bean's values.
		mVzorciPsForm.setItemDataSource(mVzorciPs);		
	}
	
	/**
	 * The cast assumes brutoCena is built as a TextField. focus moves the input cursor into that
	 * field.
	 */
	@Override
	public void focusBrutoCenaField() {
		((TextField) mVzorciPsForm.getField("brutoCena")).focus();
	}

	/**
	 * Used together with focusBrutoCenaField, selecting the whole text lets the next typing
	 * replace the entire value.
	 */
	@Override
	public void selectAllTextInBrutoCenaField() {
		((TextField) mVzorciPsForm.getField("brutoCena")).selectAll();
	}
	
	/**SETTERS FOR DIFFERENT FIELDS VALUES*/
	@Override
	public void setTimekatFieldValue(String value) {
		((BasicNativeSelect) mVzorciPsForm.getField("timekat")).selectValueById(value);
	}

	/**
	 * setConvertedValue runs the Date through the field's converter before setting it. A changed
	 * value fires the datumOd listener just as a user edit would.
	 */
	@Override
	public void setDatumZacetkaFieldValue(Date value) {
		((DateField) mVzorciPsForm.getField("datumZacetka")).setConvertedValue(value);
	}

	/**
	 * Same path as the start date; a changed value fires the datumDo listener.
	 */
	@Override
	public void setDatumKoncaFieldValue(Date value) {
		((DateField) mVzorciPsForm.getField("datumKonca")).setConvertedValue(value);
	}

	/**
	 * The Integer goes through the text field's converter to become its displayed string.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField) mVzorciPsForm.getField("numberOfDays")).setConvertedValue(value);
	}

	/**
	 * The String goes through the switch's converter before being set as its value.
	 */
	@Override
	public void setAutoFieldValue(String value) {
		((BasicSwitch) mVzorciPsForm.getField("auto")).setConvertedValue(value);		
	}

	/**
	 * Each BigDecimal setter converts through its text field's converter, so the shown format
	 * follows that converter and the field's locale.
	 */
	@Override
	public void setBrutoCenaFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("brutoCena")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("netoCena")).setConvertedValue(value);		
	}

	@Override
	public void setBrutoCenaFinalFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("brutoCenaFinal")).setConvertedValue(value);		
	}

	@Override
	public void setNetoCenaFinalFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("netoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setKolicinaInstrFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("kolicinaInstr")).setConvertedValue(value);		
	}

	@Override
	public void setPopustFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("popust")).setConvertedValue(value);		
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("popustBrutoDomacaValuta")).setConvertedValue(value);
	}
	
	@Override
	public void setZnesekPopustNaEnotoFieldValue(BigDecimal value) {
		((TextField) mVzorciPsForm.getField("znesekPopustNaEnoto")).setConvertedValue(value);		
	}

	/**
	 * komentar takes the String directly with setValue, with no conversion step.
	 */
	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea) mVzorciPsForm.getField("komentar")).setValue(value);
	}
	
	@Override
	public void setIdDavekFieldValue(Long value) { }	
	@Override
	public void setDavekFieldValue(BigDecimal value) { }	
	@Override
	public void setPopust1FieldValue(BigDecimal value) { }
	@Override
	public void setPopust2FieldValue(BigDecimal value) { }
	@Override
	public void setNamenp1FieldValue(Long value) { }
	@Override
	public void setNetoTujaCenaFieldValue(BigDecimal value) { }
	@Override
	public void setBrutoTujaCenaFieldValue(BigDecimal value) { }
	@Override
	public void setBrutoCenaUnitFinalFieldValue(BigDecimal value) { }
	@Override
	public void setNetoCenaUnitFinalFieldValue(BigDecimal value) { }

	@Override
	public void setAmountDayFieldValue(BigDecimal value) { }
	@Override
	public void setAmountMonthFieldValue(BigDecimal value) { }
	@Override
	public void setAmountMonthMultipliedFieldValue(BigDecimal value) { }
	
	/**UPDATE DATASOURCE METHODS**/
	@Override
	public void updateStoritevFieldData(List<MNnstomar> mNnstomarList) {
		((BasicNativeSelect) mVzorciPsForm.getField("storitev")).updateContainer(mNnstomarList, null);
	}
	
	/**
	 * Replaces the kat options with the given list. storitev and timekat are refreshed with the
	 * same BasicNativeSelect call.
	 */
	@Override
	public void updateKatFieldData(List<MNnkateg> mNnkategList) {
		((BasicNativeSelect) mVzorciPsForm.getField("kat")).updateContainer(mNnkategList, null);
	}

	/**
	 * timekat uses the same MNnkateg type as kat but gets its own list.
	 */
	@Override
	public void updateTimekatFieldData(List<MNnkateg> mNnkategList) { 
		((BasicNativeSelect) mVzorciPsForm.getField("timekat")).updateContainer(mNnkategList, null);
	}

	@Override
	public void showPriceListManagerView(VMNncenmar priceListFilterData) {	}

	@Override
	public void showLiveaboardFormView(Liveaboard liveaboard) {}	

}
