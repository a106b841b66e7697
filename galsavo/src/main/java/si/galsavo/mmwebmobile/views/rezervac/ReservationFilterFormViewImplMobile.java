/*
 * Builds the mobile reservation filter screen from three bean forms: common data, berth filter and
 * reservation filter. Each form has its own field creator, whose fields are laid out in two
 * vertical groups, and the second group ends with the search buttons. A presenter drives the view
 * through the interface. init must run first, because every non-empty setter, caption, enable and
 * visibility method looks its field up by property id in the forms built there. Edits to the two
 * date fields are posted to the presenter event bus, and the optional fields and dual-measure
 * replacements are added only when the presenter asks.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.Property;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.CommonBindData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.rezervac.ReservationFilterFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.BasicSwitch;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.uiutils.common.SearchButtonsLayoutMobile;

public class ReservationFilterFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationFilterFormView {
	
	/**
	 * Bound to CommonBindData; in this view it backs only the numberOfRecords field.
	 */
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	private FieldCreatorMobile<CommonBindData> commonBindDataFieldCreator;
	/**
	 * Berth filter form backing objekt, kategorija, NPriveza, the size fields, the sort and
	 * free/available switches and, once added, idLocation.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezFilterDataForm;
	private FieldCreatorMobile<Nnprivez> nnprivezFilterDataFieldCreator;
	/**
	 * Reservation filter form backing the date range, numberOfDays, the customer fields, plovilo
	 * and, once added, kupciIdMember.
	 */
	private BeanFieldGroup<VRezervac> vRezervacFilterDataForm;
	private FieldCreatorMobile<VRezervac> vRezervacFilterDataFieldCreator;
	/**
	 * Holds the reservation fields in screen order; addKupciIdMemberField appends to it later.
	 */
	private VerticalComponentGroup firstFilterContent;
	/**
	 * Holds the berth fields followed by the search buttons; the dual-measure replacements and the
	 * location field are placed inside this group.
	 */
	private VerticalComponentGroup secondFilterContent;
	
	/**
	 * These stay null until the matching replace method runs; the visibility setters check for
	 * null, so they work whether or not a replacement was made.
	 */
	private Component dolzinaMinDualMeasureField;
	private Component dolzinaMaxDualMeasureField;
	private Component sirinaMinDualMeasureField;

	public ReservationFilterFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(CommonBindData commonBindData, Nnprivez nnprivezFilterData, VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creators for components, so the forms and
		// creators must exist first.
		initFormsAndFieldCreators(commonBindData, nnprivezFilterData, vRezervacFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * Each creator is given its own form and bean, plus the same dataSourceMap, event bus and
	 * proxy data, so the three forms differ only in the bean type they bind.
	 */
	private void initFormsAndFieldCreators(CommonBindData commonBindData, Nnprivez nnprivezFilterData, VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		commonBindDataFieldCreator = new FieldCreatorMobile<CommonBindData>(CommonBindData.class, commonBindDataForm, dataSourceMap,
				getPresenterEventBus(), commonBindData, getProxy().getFieldCreatorProxyData());
		nnprivezFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);
		nnprivezFilterDataFieldCreator = new FieldCreatorMobile<Nnprivez>(Nnprivez.class, nnprivezFilterDataForm, dataSourceMap,
				getPresenterEventBus(), nnprivezFilterData, getProxy().getFieldCreatorProxyData());
		vRezervacFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VRezervac.class, vRezervacFilterData);
		vRezervacFilterDataFieldCreator = new FieldCreatorMobile<VRezervac>(VRezervac.class, vRezervacFilterDataForm, dataSourceMap,
				getPresenterEventBus(), vRezervacFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The cast assumes the creator returns a DateField for rdDateFrom; any other component
		// type throws ClassCastException here.
		DateField datumRezervacijeDF = (DateField) vRezervacFilterDataFieldCreator.createComponentByPropertyID("rdDateFrom");
		// The listener fields are assigned while the object is built, so they are already non-null
		// when init runs.
		datumRezervacijeDF.addValueChangeListener(datumRezervacijeChangeListener);
		DateField datumDoDF = (DateField) vRezervacFilterDataFieldCreator.createComponentByPropertyID("rdDateTo");
		datumDoDF.addValueChangeListener(datumDoChangeListener);

		Component numOfDaysTF = vRezervacFilterDataFieldCreator.createComponentByPropertyID("numberOfDays");
		Component numberOfRecordsTF = commonBindDataFieldCreator.createComponentByPropertyID("numberOfRecords");
		Component kupciIntCodeTF = vRezervacFilterDataFieldCreator.createComponentByPropertyID("kupciIntCode");
		Component nazivTF = vRezervacFilterDataFieldCreator.createComponentByPropertyID("naziv");
		Component ploviloTF = vRezervacFilterDataFieldCreator.createComponentByPropertyID("plovilo");
		
		firstFilterContent = new VerticalComponentGroup();
		firstFilterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The order given here is the screen order, with the to-date placed after numberOfDays
		// rather than next to the from-date.
		firstFilterContent.addComponents(datumRezervacijeDF, numOfDaysTF, datumDoDF, numberOfRecordsTF,
				kupciIntCodeTF, nazivTF, ploviloTF);
		
		Component objektCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("objekt");
		Component kategorijaCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("kategorija");
		Component nPrivezaTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("NPriveza");
		Component dolzinaMinTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("dolzinaMin");
		Component dolzinaMaxTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("dolzinaMax");
		Component sirinaMinTF = nnprivezFilterDataFieldCreator.createComponentByPropertyID("sirinaMin");
		Component sortByNameCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("sortByName");
		Component sortByLengthCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("sortByLength");
		Component freeCB = nnprivezFilterDataFieldCreator.createComponentByPropertyID("free");
		Component availableField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("available");
		
		
		secondFilterContent = new VerticalComponentGroup();
		secondFilterContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
		secondFilterContent.addComponents(objektCB, kategorijaCB, nPrivezaTF, dolzinaMinTF, dolzinaMaxTF,
				sirinaMinTF, sortByNameCB, sortByLengthCB, freeCB, availableField);
		// Added after the berth fields so the buttons sit at the bottom; addLocationField inserts
		// at index 0, so it never pushes them out of last place.
		secondFilterContent.addComponent(new SearchButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
		
		// Both groups go into the base view layout, first above second.
		getLayout().addComponents(firstFilterContent, secondFilterContent);
	}
	
	/**
	 * Posts only the property id, not the new value. It also fires when
	 * setDatumRezervacijeFieldValue changes the value in code, not only on user input.
	 */
	private Property.ValueChangeListener datumRezervacijeChangeListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("rdDateFrom"));
		}
	};
	
	/**
	 * Same as the from-date listener but for rdDateTo; setDatumDoFieldValue can trigger it too.
	 */
	private Property.ValueChangeListener datumDoChangeListener = new Property.ValueChangeListener() {
		
		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			getPresenterEventBus().post(new FormFieldValueChangedEvent("rdDateTo"));
		}
	};
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the mobile window manager with the event bus, while
		// showNotification calls Vaadin's tray notification directly.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);		
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void closeView() {
		// Closing means navigating back in the mobile navigation stack rather than removing this
		// view's components.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setPloviloFieldCaption(String caption) {
		// Captions are changed on the bound field looked up by property id; getField gives null
		// for an unbound id, so this needs init to have run.
		vRezervacFilterDataForm.getField("plovilo").setCaption(caption);
	}
	
	@Override
	public void setKategorijaFieldCaption(String caption) {
		nnprivezFilterDataForm.getField("kategorija").setCaption(caption);		
	}

	@Override
	public void setNPrivezaFieldCaption(String caption) {
		nnprivezFilterDataForm.getField("NPriveza").setCaption(caption);		
	}
	
	/**
	 * setValue on a DateField fires a value change when the date differs, which posts a
	 * FormFieldValueChangedEvent for rdDateFrom, just as a user edit would.
	 */
	@Override
	public void setDatumRezervacijeFieldValue(Date value) {
		((DateField)vRezervacFilterDataForm.getField("rdDateFrom")).setValue(value);
	}

	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField)vRezervacFilterDataForm.getField("rdDateTo")).setValue(value);
	}
	
	/**
	 * setConvertedValue takes the Integer through the field's converter to its text form, so the
	 * caller passes a number rather than formatted text.
	 */
	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField)vRezervacFilterDataForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}
	
	/**
	 * The same converter path, applied to the numberOfRecords field of the common form.
	 */
	@Override
	public void setNumberOfRecordsFieldValue(Integer numOfRecords) {
		((TextField)commonBindDataForm.getField("numberOfRecords")).setConvertedValue(numOfRecords);
	}
	
	//not used on mobile
	@Override
	public void setTimeUnitFieldValue(String value) {}
	
	@Override
	public void setKupciIntCodeFieldValue(String value) {
		((TextField)vRezervacFilterDataForm.getField("kupciIntCode")).setValue(value);
	}

	@Override
	public void setNazivFieldValue(String value) {
		((TextField)vRezervacFilterDataForm.getField("naziv")).setValue(value);
	}

	@Override
	public void setPloviloFieldValue(String value) {
		((TextField)vRezervacFilterDataForm.getField("plovilo")).setValue(value);
	}
	
	/**
	 * Picks the option whose id matches the value instead of passing an item object.
	 */
	@Override
	public void setObjektFieldValue(String value) {
		((BasicNativeSelect)nnprivezFilterDataForm.getField("objekt")).selectValueById(value);
	}

	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicNativeSelect)nnprivezFilterDataForm.getField("kategorija")).selectValueById(value);
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField)nnprivezFilterDataForm.getField("NPriveza")).setValue(value);
	}

	/**
	 * The BigDecimal goes through the text field's converter, so its display format comes from
	 * that converter.
	 */
	@Override
	public void setDolzinaMinFieldValue(BigDecimal value) {
		((TextField)nnprivezFilterDataForm.getField("dolzinaMin")).setConvertedValue(value);
	}

	@Override
	public void setDolzinaMaxFieldValue(BigDecimal value) {
		((TextField)nnprivezFilterDataForm.getField("dolzinaMax")).setConvertedValue(value);
	}

	@Override
	public void setSirinaMinFieldValue(BigDecimal value) {
		((TextField)nnprivezFilterDataForm.getField("sirinaMin")).setConvertedValue(value);
	}

	@Override
	public void setGlobinaMinFieldValue(BigDecimal value) {
		//not used on mobile
	}

	/**
	 * The switch takes a Boolean through its converter, like the numeric text fields.
	 */
	@Override
	public void setSortByNameFieldValue(Boolean value) {
		((BasicSwitch)nnprivezFilterDataForm.getField("sortByName")).setConvertedValue(value);
	}

	@Override
	public void setSortByLengthFieldValue(Boolean value) {
		((BasicSwitch)nnprivezFilterDataForm.getField("sortByLength")).setConvertedValue(value);
	}

	@Override
	public void setFreeFieldValue(Boolean value) {
		((BasicSwitch)nnprivezFilterDataForm.getField("free")).setConvertedValue(value);
	}
	
	@Override
	public void setAvailableFieldValue(Boolean value) {
		((BasicSwitch)nnprivezFilterDataForm.getField("available")).setConvertedValue(value);
	}
	
	//method is not used on mobile
	@Override
	public void setAttachmentElectricityFieldValue(Boolean value) {}
	
	//method is not used on mobile
	@Override
	public void setAttachmentElectricityAmperageFieldValue(BigDecimal value) {}

	//method is not used on mobile
	@Override
	public void setAttachmentElectricityPlugTypeFieldValue(String value) {}

	/**
	 * kupciIdMember exists only after addKupciIdMemberField; a caller can check
	 * isKupciIdMemberFieldInitialized first.
	 */
	@Override
	public void setKupciIdMemberFieldValue(String value) {
		((TextField)vRezervacFilterDataForm.getField("kupciIdMember")).setValue(value);
	}

	/**
	 * idLocation exists only after addLocationField, and it is selected by a Long id rather than a
	 * String.
	 */
	@Override
	public void setLocationFieldValue(Long value) {
		((BasicNativeSelect)nnprivezFilterDataForm.getField("idLocation")).selectValueById(value);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		// Switches the bound field on or off by property id, so it needs init to have run.
		vRezervacFilterDataForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setRdDateToFieldEnabled(boolean enabled) {
		vRezervacFilterDataForm.getField("rdDateTo").setEnabled(enabled);
	}
	
	//not used on mobile
	@Override
	public void setTimeUnitFieldEnabled(boolean enabled) {}	
	
	@Override
	public void setFreeFieldEnabled(boolean enabled) {
		nnprivezFilterDataForm.getField("free").setEnabled(enabled);
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		nnprivezFilterDataForm.getField("idLocation").setEnabled(enabled);
	}
	
	@Override
	public void setObjektFieldEnabled(boolean enabled) {
		nnprivezFilterDataForm.getField("objekt").setEnabled(enabled);
	}
	
	/**
	 * initLayout never asks for kupciIdMember, so this stays false until addKupciIdMemberField has
	 * put that field into the form.
	 */
	@Override
	public boolean isKupciIdMemberFieldInitialized() {
		if(vRezervacFilterDataForm.getField("kupciIdMember") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// Turns true only once addLocationField has created the idLocation field.
		if(nnprivezFilterDataForm.getField("idLocation") != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setDolzinaMinFieldVisible(boolean visible) {
		// Hides the bound field and, if it was replaced, the dual-measure component as well, so
		// both stay in step.
		nnprivezFilterDataForm.getField("dolzinaMin").setVisible(visible);
		if(Objects.nonNull(dolzinaMinDualMeasureField)) {
			dolzinaMinDualMeasureField.setVisible(visible);			
		}
	}
	
	@Override
	public void setDolzinaMaxFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("dolzinaMax").setVisible(visible);
		if(Objects.nonNull(dolzinaMaxDualMeasureField)) {
			dolzinaMaxDualMeasureField.setVisible(visible);			
		}
	}
	
	@Override
	public void setSirinaMinFieldVisible(boolean visible) {
		// Same rule as dolzinaMin: the plain field and any dual-measure replacement are shown or
		// hidden together.
		nnprivezFilterDataForm.getField("sirinaMin").setVisible(visible);
		if(Objects.nonNull(sirinaMinDualMeasureField)) {
			sirinaMinDualMeasureField.setVisible(visible);			
		}
	}

	@Override
	public void setGlobinaMinFieldVisible(boolean visible) {
		//not used on mobile
	}
	
	@Override
	public void setSortByNameFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("sortByName").setVisible(visible);		
	}
	
	@Override
	public void setSortByLengthFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("sortByLength").setVisible(visible);		
	}
	
	//method is not used on mobile
	@Override
	public void setAttachmentElectricityFieldVisible(boolean visible) {}
	
	//method is not used on mobile
	@Override
	public void setAttachmentElectricityAmperageFieldVisible(boolean visible) {}
	
	//method is not used on mobile
	@Override
	public void setAttachmentElectricityPlugTypeFieldVisible(boolean visible) {}
	
	//method is not used on mobile
	@Override
	public void setReservationsManagementButtonVisible(boolean visible) {}

	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicNativeSelect)nnprivezFilterDataForm.getField("kategorija")).updateContainer(nnpomolList, null);
	}
	
	@Override
	public void replaceBerthDolzinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Swaps the dolzinaMin component inside secondFilterContent for a dual-measure one and
		// keeps the returned component, so setDolzinaMinFieldVisible can toggle it. It needs
		// initLayout to have filled the group first.
		dolzinaMinDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzinaMin", nnprivezFilterDataForm,
				secondFilterContent, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceBerthDolzinaMaxWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// The same swap for dolzinaMax, stored for setDolzinaMaxFieldVisible.
		dolzinaMaxDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzinaMax", nnprivezFilterDataForm,
				secondFilterContent, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceBerthSirinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// The same swap for sirinaMin, stored for setSirinaMinFieldVisible.
		sirinaMinDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirinaMin", nnprivezFilterDataForm,
				secondFilterContent, getPresenterEventBus(), getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}
	
	//method is not used on mobile
	@Override
	public void replaceBerthGlobinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {}
	
	@Override
	public void addKupciIdMemberField() {
		// Unlike initLayout, this call passes true to the creator. The field is appended to the
		// end of the first group, below plovilo.
		Component kupciIdMemberField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("kupciIdMember", true);
		firstFilterContent.addComponent(kupciIdMemberField);
	}
	
	@Override
	public void addLocationField() {
		Component locationField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		// Index 0 puts the location field at the top of the second group, above objekt.
		secondFilterContent.addComponent(locationField, 0);
	}

}
