/*
 * Builds and drives a reservation search filter panel. Three filter beans (a common one holding
 * the record count, a berth filter `Nnprivez` and a reservation filter `VRezervac`) are each bound
 * to their own Vaadin `BeanFieldGroup`. Their fields are created through a matching `FieldCreator`
 * and laid out in four rows, with the action buttons in the last row. `init` must run first,
 * because every setter later finds its field by property id in one of those forms or uses a
 * reference stored during layout. The `kupciIdMember` and `idLocation` fields are added only on
 * demand. The four berth measure fields can be swapped for dual-measure components, whose
 * references are kept so that the visibility setters reach them too.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicCheckBox;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ReservationFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements ReservationFilterFormView {
	
	/**
	 * Width handed to `setWidthToComponents` for every field and for all buttons except the
	 * reservations-management one, which gets 205 points instead. Fields added later by
	 * `addKupciIdMemberField` and `addLocationField` get the same width, so the rows stay uniform.
	 */
	private static final int FIELD_WIDTH = 100;

	//forms
	private BeanFieldGroup<CommonBindData> commonBindDataForm;
	/**
	 * Each creator is built on its own form and bean. The setters below find the fields the
	 * creator made by asking that same form for the same property id, so a field must be made by
	 * the creator of the bean that owns the property.
	 */
	private FieldCreator<CommonBindData> commonBindDataFieldCreator;

	private BeanFieldGroup<Nnprivez> nnprivezFilterDataForm;
	private FieldCreator<Nnprivez> nnprivezFilterDataFieldCreator;
	
	private BeanFieldGroup<VRezervac> vRezervacFilterDataForm;
	private FieldCreator<VRezervac> vRezervacFilterDataFieldCreator;

	/**
	 * The row layouts are kept as fields and not as locals because later calls add to them.
	 * Location goes at the front of the second row, the member id at the end of the first row, and
	 * dual-measure replacement works inside the second row.
	 */
	private VerticalLayout rezervacFilterContent;
	private HorizontalLayout firstRowContent;
	private HorizontalLayout secondRowContent;
	private HorizontalLayout thirdRowContent;
	private HorizontalLayout fourthRowContent;
	
	/**
	 * Null until the matching `replaceBerth...WithDualMeasureComponent` call stores the
	 * replacement. The visibility setters check for null so they work whether or not a replacement
	 * happened.
	 */
	private Component dolzinaMinDualMeasureField;
	private Component dolzinaMaxDualMeasureField;
	private Component sirinaMinDualMeasureField;
	private Component globinaMinDualMeasureField;
	
	/**
	 * Kept as typed references, so their visibility setters can act on them directly without a
	 * form lookup and cast.
	 */
	private CustomCheckBox sortByNameField;
	private CustomCheckBox sortByLengthField;
	private CustomCheckBox attachmentElectricityField;
	/**
	 * Stored so `setReservationsManagementButtonVisible` can show or hide it after layout.
	 */
	private TableButton reservationsManagementButton;

	public ReservationFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
		// Makes the filter panel span the full width of its container, so the long rows of
		// fixed-width fields have room.
		this.setWidth(100f, Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {
		//no func
	}

	@Override
	public void init(CommonBindData commonBindData, Nnprivez nnprivezFilterData, VRezervac vRezervacFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: `initLayout` asks the field creators for components, and those creators
		// only exist after this call.
		initFormsAndFieldCreators(commonBindData, nnprivezFilterData, vRezervacFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(CommonBindData commonBindData, Nnprivez nnprivezFilterData,
			VRezervac vRezervacFilterData, Map<String, ListDataSource<?>> dataSourceMap){
		// The same `dataSourceMap`, event bus and field-creator proxy data are given to all three
		// creators. Only the form class and bound bean differ between the three blocks.
		commonBindDataForm = getProxy().getWebUtilityManager().createFormForBean(CommonBindData.class, commonBindData);
		commonBindDataFieldCreator = new FieldCreator<>(CommonBindData.class, commonBindDataForm, dataSourceMap,
				getPresenterEventBus(), commonBindData, getProxy().getFieldCreatorProxyData());
		
		nnprivezFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivezFilterData);
		nnprivezFilterDataFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezFilterDataForm, dataSourceMap,
				getPresenterEventBus(), nnprivezFilterData, getProxy().getFieldCreatorProxyData());
		
		vRezervacFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VRezervac.class, vRezervacFilterData);
		vRezervacFilterDataFieldCreator = new FieldCreator<>(VRezervac.class, vRezervacFilterDataForm, dataSourceMap,
				getPresenterEventBus(), vRezervacFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		rezervacFilterContent = new VerticalLayout();
		rezervacFilterContent.setSpacing(true);
		rezervacFilterContent.setMargin(true);
		
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		// This button gets a wider fixed width in points. It is deliberately left out of the
		// `FIELD_WIDTH` call below, which would otherwise shrink it to the common width.
		reservationsManagementButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("RESERVATIONS_MANAGEMENT"),
				new ReservationEvents.ShowReservationsManagementViewEvent());
		reservationsManagementButton.setWidth(205f, Unit.POINTS);
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LEGEND"),
				new ReservationEvents.ShowReservationLegendViewEvent());
		MoveButton exportToPdfButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_TO_PDF"), new ExportToPDFEvent());

		// Reservation-side fields come from the `VRezervac` creator, except `numberOfRecords`,
		// which belongs to the common bean. Using the wrong creator would bind the field to the
		// wrong bean.
		Component datumRezervacijeField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("rdDateFrom");
		Component datumDoField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("rdDateTo");
		Component numOfDaysField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("numberOfDays");
		Component numberOfRecordsField = commonBindDataFieldCreator.createComponentByPropertyID("numberOfRecords");
		Component timeUnitField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("timeUnit");
		Component kupciIntCodeField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("kupciIntCode");
		Component nazivField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("naziv");
		Component ploviloField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("plovilo");
		
		Component objektField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("objekt");
		Component kategorijaField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("kategorija");
		Component nPrivezaField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("NPriveza");
		Component dolzinaMinField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("dolzinaMin");
		Component dolzinaMaxField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("dolzinaMax");
		Component sirinaMinField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("sirinaMin");
		Component globinaMinField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("globinaMin");
		
		// These casts assume the creator returns a `CustomCheckBox` for these boolean properties.
		// Any other component type makes `init` fail with a `ClassCastException`.
		sortByNameField = (CustomCheckBox)nnprivezFilterDataFieldCreator.createComponentByPropertyID("sortByName");
		sortByLengthField = (CustomCheckBox)nnprivezFilterDataFieldCreator.createComponentByPropertyID("sortByLength");
		Component freeField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("free");
		Component availableField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("available");
		attachmentElectricityField = (CustomCheckBox)nnprivezFilterDataFieldCreator.createComponentByPropertyID("attachmentElectricity");
		Component attachmentElectricityAmperageField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("attachmentElectricityAmperage");
		Component attachmentElectricityPlugTypeField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("attachmentElectricityPlugType");

		// Sets one shared width for every created component in a single call. A field added to the
		// layout here must also be added to this list, or it keeps its default width.
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH,
				refreshButton, clearButton, showLegendButton, exportToPdfButton,
				datumRezervacijeField, numOfDaysField, datumDoField, numberOfRecordsField,
				timeUnitField, kupciIntCodeField, nazivField, ploviloField,
				objektField, kategorijaField, nPrivezaField, dolzinaMinField, dolzinaMaxField, sirinaMinField, globinaMinField,
				sortByNameField, sortByLengthField, freeField, availableField, attachmentElectricityField, attachmentElectricityAmperageField, attachmentElectricityPlugTypeField);

		firstRowContent = new HorizontalLayout();
		firstRowContent.setSpacing(true);
		// Date from, number of days and date to sit side by side. The presenter can disable days,
		// date-to or time unit through the enable setters below.
		firstRowContent.addComponents(datumRezervacijeField, numOfDaysField, datumDoField, numberOfRecordsField, timeUnitField, kupciIntCodeField, nazivField, ploviloField);
		
		secondRowContent = new HorizontalLayout();
		secondRowContent.setSpacing(true);
		secondRowContent.addComponents(objektField, kategorijaField, nPrivezaField, dolzinaMinField, dolzinaMaxField, sirinaMinField, globinaMinField);
		
		thirdRowContent = new HorizontalLayout();
		thirdRowContent.setSpacing(true);
		thirdRowContent.addComponents(freeField, availableField, attachmentElectricityField, attachmentElectricityAmperageField, attachmentElectricityPlugTypeField,
				sortByNameField, sortByLengthField);
		// Checkboxes are bottom-aligned so that, next to taller captioned fields, they line up
		// with the input boxes rather than with the captions.
		thirdRowContent.setComponentAlignment(freeField, Alignment.BOTTOM_LEFT);
		thirdRowContent.setComponentAlignment(availableField, Alignment.BOTTOM_LEFT);
		thirdRowContent.setComponentAlignment(attachmentElectricityField, Alignment.BOTTOM_LEFT);
		thirdRowContent.setComponentAlignment(sortByNameField, Alignment.BOTTOM_LEFT);
		thirdRowContent.setComponentAlignment(sortByLengthField, Alignment.BOTTOM_LEFT);
		
		fourthRowContent = new HorizontalLayout();
		fourthRowContent.setSpacing(true);
		fourthRowContent.addComponents(refreshButton, clearButton, reservationsManagementButton, showLegendButton, exportToPdfButton);
		// The buttons get the same bottom alignment so the action row lines up in the same way as
		// the checkbox row.
		fourthRowContent.setComponentAlignment(refreshButton, Alignment.BOTTOM_LEFT);
		fourthRowContent.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		fourthRowContent.setComponentAlignment(reservationsManagementButton, Alignment.BOTTOM_LEFT);
		fourthRowContent.setComponentAlignment(showLegendButton, Alignment.BOTTOM_LEFT);
		fourthRowContent.setComponentAlignment(exportToPdfButton, Alignment.BOTTOM_LEFT);
		
		rezervacFilterContent.addComponents(firstRowContent, secondRowContent, thirdRowContent, fourthRowContent);
		
        // Only the outer vertical layout is attached to the view; the four rows reach the screen
        // through it.
        addComponent(rezervacFilterContent);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager with the presenter event bus, while
		// `showNotification` uses Vaadin's tray notification directly.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		//no func
	}

	@Override
	public void setPloviloFieldCaption(String caption) {
		// Finds the field bound to property `plovilo`. Calling this before `init` fails because
		// the form is still null.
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
	
	@Override
	public void setDatumRezervacijeFieldValue(Date value) {
		((DateField)vRezervacFilterDataForm.getField("rdDateFrom")).setValue(value);
	}

	@Override
	public void setDatumDoFieldValue(Date value) {
		((DateField)vRezervacFilterDataForm.getField("rdDateTo")).setValue(value);
	}

	@Override
	public void setNumberOfDaysFieldValue(Integer numOfDays) {
		((TextField)vRezervacFilterDataForm.getField("numberOfDays")).setConvertedValue(numOfDays);
	}

	@Override
	public void setNumberOfRecordsFieldValue(Integer numOfRecords) {
		((TextField)commonBindDataForm.getField("numberOfRecords")).setConvertedValue(numOfRecords);
	}

	@Override
	public void setTimeUnitFieldValue(String value) {
		((BasicComboBox)vRezervacFilterDataForm.getField("timeUnit")).selectValueById(value);
	}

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
	
	@Override
	public void setObjektFieldValue(String value) {
		((BasicComboBox)nnprivezFilterDataForm.getField("objekt")).selectValueById(value);
	}

	@Override
	public void setObjektFieldEnabled(boolean enabled) {
		nnprivezFilterDataForm.getField("objekt").setEnabled(enabled);
	}

	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicComboBox)nnprivezFilterDataForm.getField("kategorija")).selectValueById(value);
	}

	@Override
	public void setNPrivezaFieldValue(String value) {
		((TextField)nnprivezFilterDataForm.getField("NPriveza")).setValue(value);
	}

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
		((TextField)nnprivezFilterDataForm.getField("globinaMin")).setConvertedValue(value);
	}

	@Override
	public void setSortByNameFieldValue(Boolean value) {
		((BasicCheckBox)nnprivezFilterDataForm.getField("sortByName")).setConvertedValue(value);
	}

	@Override
	public void setSortByLengthFieldValue(Boolean value) {
		((BasicCheckBox)nnprivezFilterDataForm.getField("sortByLength")).setConvertedValue(value);
	}

	@Override
	public void setFreeFieldValue(Boolean value) {
		((BasicCheckBox)nnprivezFilterDataForm.getField("free")).setConvertedValue(value);
	}
	
	@Override
	public void setAvailableFieldValue(Boolean value) {
		((BasicCheckBox)nnprivezFilterDataForm.getField("available")).setConvertedValue(value);
	}
	
	@Override
	public void setAttachmentElectricityFieldValue(Boolean value) {
		((BasicCheckBox)nnprivezFilterDataForm.getField("attachmentElectricity")).setConvertedValue(value);
	}
	
	@Override
	public void setAttachmentElectricityAmperageFieldValue(BigDecimal value) {
		((BasicComboBox)nnprivezFilterDataForm.getField("attachmentElectricityAmperage")).selectValueById(value);
	}
	
	@Override
	public void setAttachmentElectricityPlugTypeFieldValue(String value) {
		((BasicComboBox)nnprivezFilterDataForm.getField("attachmentElectricityPlugType")).selectValueById(value);
	}
	
	@Override
	public void setKupciIdMemberFieldValue(String value) {
		((TextField)vRezervacFilterDataForm.getField("kupciIdMember")).setValue(value);
	}
	
	@Override
	public void setLocationFieldValue(Long value) {
		((BasicComboBox)nnprivezFilterDataForm.getField("idLocation")).selectValueById(value);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		vRezervacFilterDataForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setRdDateToFieldEnabled(boolean enabled) {
		vRezervacFilterDataForm.getField("rdDateTo").setEnabled(enabled);
	}

	@Override
	public void setTimeUnitFieldEnabled(boolean enabled) {
		vRezervacFilterDataForm.getField("timeUnit").setEnabled(enabled);
	}
	
	@Override
	public void setFreeFieldEnabled(boolean enabled) {
		nnprivezFilterDataForm.getField("free").setEnabled(enabled);
	}

	@Override
	public boolean isKupciIdMemberFieldInitialized() {
		// Returns true only once `addKupciIdMemberField` has bound a field for this property.
		// Before that the form has no field for `kupciIdMember`.
		if(vRezervacFilterDataForm.getField("kupciIdMember") != null){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public boolean isLocationFieldInitialized() {
		// Same check for `idLocation`, which only `addLocationField` creates.
		if(nnprivezFilterDataForm.getField("idLocation") != null){
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Like the other `idLocation` accessors, this requires `addLocationField` to have run
		// first.
		nnprivezFilterDataForm.getField("idLocation").setEnabled(enabled);
	}

	@Override
	public void setDolzinaMinFieldVisible(boolean visible) {
		// Hides or shows both the bound field and, when one exists, its dual-measure replacement.
		// Either may be the component actually on screen, depending on whether replacement ran.
		nnprivezFilterDataForm.getField("dolzinaMin").setVisible(visible);
		if(Objects.nonNull(dolzinaMinDualMeasureField)){
			dolzinaMinDualMeasureField.setVisible(visible);
		}
	}

	@Override
	public void setDolzinaMaxFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("dolzinaMax").setVisible(visible);
		if(Objects.nonNull(dolzinaMaxDualMeasureField)){
			dolzinaMaxDualMeasureField.setVisible(visible);
		}
	}

	@Override
	public void setSirinaMinFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("sirinaMin").setVisible(visible);
		if(Objects.nonNull(sirinaMinDualMeasureField)){
			sirinaMinDualMeasureField.setVisible(visible);
		}
	}

	@Override
	public void setGlobinaMinFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("globinaMin").setVisible(visible);
		if(Objects.nonNull(globinaMinDualMeasureField)){
			globinaMinDualMeasureField.setVisible(visible);
		}
	}

	@Override
	public void setSortByNameFieldVisible(boolean visible) {
		sortByNameField.setVisible(visible);
	}

	@Override
	public void setSortByLengthFieldVisible(boolean visible) {
		sortByLengthField.setVisible(visible);
	}
	
	@Override
	public void setAttachmentElectricityFieldVisible(boolean visible) {
		attachmentElectricityField.setVisible(visible);
	}

	@Override
	public void setAttachmentElectricityAmperageFieldVisible(boolean visible) {
		// Amperage and plug type have no stored references, so they are reached through the form
		// lookup.
		nnprivezFilterDataForm.getField("attachmentElectricityAmperage").setVisible(visible);
	}

	@Override
	public void setAttachmentElectricityPlugTypeFieldVisible(boolean visible) {
		nnprivezFilterDataForm.getField("attachmentElectricityPlugType").setVisible(visible);
	}
	
	@Override
	public void setReservationsManagementButtonVisible(boolean visible) {
		// Uses the reference stored in `initLayout`, so it is only valid after `init`.
		reservationsManagementButton.setVisible(visible);
	}
	
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox)nnprivezFilterDataForm.getField("kategorija")).updateBeanContainer(nnpomolList, Nnpomol.class, String.class);
	}
	
	@Override
	public void replaceBerthDolzinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Swaps the `dolzinaMin` field in the second row for a dual-measure component and stores
		// what the helper returns, so `setDolzinaMinFieldVisible` can toggle it. The flag is
		// forwarded and controls whether the secondary measure is enabled. The two sizes are
		// passed through unchanged to the helper.
		dolzinaMinDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "dolzinaMin",
				nnprivezFilterDataForm, secondRowContent, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceBerthDolzinaMaxWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same replacement for `dolzinaMax`, searched in the second row, where `initLayout` placed
		// it.
		dolzinaMaxDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "dolzinaMax",
				nnprivezFilterDataForm, secondRowContent, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceBerthSirinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same replacement for `sirinaMin`. The stored result is what `setSirinaMinFieldVisible`
		// toggles.
		sirinaMinDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "sirinaMin",
				nnprivezFilterDataForm, secondRowContent, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceBerthGlobinaMinWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Same replacement for `globinaMin`. The stored result is what `setGlobinaMinFieldVisible`
		// toggles.
		globinaMinDualMeasureField = WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInHorizontalLayout(getProxy().getWebUtilityManager(), "globinaMin",
				nnprivezFilterDataForm, secondRowContent, getPresenterEventBus(), getProxy().getLocale(), 50, 46, secondaryMeasureComponentEnabled);
	}

	@Override
	public void addKupciIdMemberField() {
		// Creates the member-id field on demand. After this, `isKupciIdMemberFieldInitialized`
		// returns true and the member-id setter can find it in the form. Calling this twice would
		// add a second component to the row.
		Component kupciIdMemberField = vRezervacFilterDataFieldCreator.createComponentByPropertyID("kupciIdMember", true);
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, kupciIdMemberField);
		// Appended after the vessel field at the end of the first row.
		firstRowContent.addComponent(kupciIdMemberField);
	}
	
	@Override
	public void addLocationField() {
		Component locationField = nnprivezFilterDataFieldCreator.createComponentByPropertyID("idLocation", true);
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, locationField);
		// Inserted at index 0, so location becomes the first field of the second row, ahead of
		// `objekt`.
		secondRowContent.addComponent(locationField, 0);
	}

}
