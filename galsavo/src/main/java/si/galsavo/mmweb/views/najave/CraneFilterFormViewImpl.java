/*
 * Builds a crane-announcement filter panel in three rows: a caption-less planner-type selector,
 * seven filter fields, and five action buttons. The fields are bound to one VNajave bean, and
 * every button is built with the presenter event bus. init must run before any other call. It
 * creates the bean field group, then the FieldCreator that builds fields into that group. The
 * presenter later drives the form through setters that look fields up in that group by property
 * id. Warning, notification and error messages are passed on to the proxy's window manager.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VrstaNajave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.events.base.ExportToPDFEvent;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.BasicOptionGroup;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CraneFilterFormViewImpl extends BaseViewVerticalLayoutImpl implements CraneFilterFormView {

	/**
	 * Shared width handed to the web utility manager for every field in the second row and every
	 * button in the third, so both rows line up column by column.
	 */
	private static final int FIELD_WIDTH = 100;

	/**
	 * Holds each bound filter field under its property id. Every enable, visibility and value
	 * setter reads from here, so it stays null until init runs.
	 */
	private BeanFieldGroup<VNajave> najaveFilterDataForm;
	private FieldCreator<VNajave> najaveFilterDataFieldCreator;

	public CraneFilterFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, false, false, true);
		// The panel takes the full parent width, so the row of fixed-width fields and buttons has
		// room to lay out horizontally.
		setWidth(100f, Sizeable.Unit.PERCENTAGE);
	}

	@Override
	public void setViewCaption(String caption) {}

	@Override
	public void init(VNajave najaveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: the layout methods ask the field creator for components, so the form and
		// creator must exist first.
		initFormsAndFieldCreators(najaveFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNajave najaveFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The same najaveFilterData bean is passed to the form and the creator. The form is built
		// first because the creator takes it as an argument, and the setters below find the
		// creator's fields through it.
		najaveFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VNajave.class, najaveFilterData);
		najaveFilterDataFieldCreator = new FieldCreator<>(VNajave.class, najaveFilterDataForm, dataSourceMap, getPresenterEventBus(), najaveFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout filterLayout = new VerticalLayout();
		filterLayout.setSpacing(true);
		filterLayout.setMargin(true);

		filterLayout.addComponent(getFirstRowFilterLayout());
		filterLayout.addComponent(getSecondRowFilterLayout());
		filterLayout.addComponent(getThirdRowFilterLayout());

		addComponent(filterLayout);
	}

	private HorizontalLayout getFirstRowFilterLayout() {
		// The planner-type field has its caption removed and its height fixed at 12 points, so it
		// sits as a bare strip above the filter row.
		Component plannerTypesField = najaveFilterDataFieldCreator.createComponentByPropertyID("plannerTypes");
		plannerTypesField.setCaption(null);
		plannerTypesField.setHeight(12f, Sizeable.Unit.POINTS);

		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(plannerTypesField);

		return firstRowFilterLayout;
	}

	private HorizontalLayout getSecondRowFilterLayout() {
		// These property ids must match the ids used by the enable, visibility and value setters.
		// A field built under another id would not be found by them.
		Component timelineDateFilter = najaveFilterDataFieldCreator.createComponentByPropertyID("timelineDateFilter");
		Component nnlocationIdField = najaveFilterDataFieldCreator.createComponentByPropertyID("nnlocationId");
		Component sifraDvigalaField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraDvigala");
		Component liftOperatorField = najaveFilterDataFieldCreator.createComponentByPropertyID("liftOperator");
		Component sifraStoritveField = najaveFilterDataFieldCreator.createComponentByPropertyID("sifraStoritve");
		Component imePlovilaField = najaveFilterDataFieldCreator.createComponentByPropertyID("imePlovila");
		Component lastnikField = najaveFilterDataFieldCreator.createComponentByPropertyID("lastnik");

		// All seven filter components get the same FIELD_WIDTH, so the row width grows linearly
		// with the number of fields.
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, timelineDateFilter, nnlocationIdField, sifraDvigalaField, liftOperatorField, sifraStoritveField, imePlovilaField, lastnikField);
		
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(timelineDateFilter, nnlocationIdField, sifraDvigalaField, liftOperatorField, sifraStoritveField, imePlovilaField, lastnikField);

		return firstRowFilterLayout;
	}

	private HorizontalLayout getThirdRowFilterLayout() {
		// Search and clear take the locale. The other three take a translated caption and an event
		// instance, with the presenter bus as their first argument in every case.
		SearchButton refreshButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		MoveButton exportToPdfButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXPORT_TO_PDF"), new ExportToPDFEvent());
		TableButton showHistoryButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LIST_VIEW"), new AnnouncementEvents.ShowCraneManagerViewEvent());
		TableButton showLegendButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("LEGEND_NS"), new AnnouncementEvents.ShowCranePlanningLegendViewEvent());

		// Buttons share the field width so the action row aligns with the filter row above it.
		getProxy().getWebUtilityManager().setWidthToComponents(FIELD_WIDTH, refreshButton, clearButton, exportToPdfButton, showHistoryButton, showLegendButton);
		
		HorizontalLayout secondRowFilterLayout = new HorizontalLayout();
		secondRowFilterLayout.setSpacing(true);
		secondRowFilterLayout.addComponents(refreshButton, clearButton, exportToPdfButton, showHistoryButton, showLegendButton);

		return secondRowFilterLayout;
		
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are given the presenter event bus, unlike plain notifications.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {}

	/* 
	 * Set controls by id - START 
	 */
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Relies on init having bound a field under this id; otherwise getField yields no field to
		// enable.
		najaveFilterDataForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setTimelineDateFilterFieldEnabled(boolean enabled) {
		najaveFilterDataForm.getField("timelineDateFilter").setEnabled(enabled);
		
	}
	/* Set controls by id - END */

	/* 
	 * Visible components methods - START 
	 */
	@Override
	public void setPlannerTypesFieldVisible(boolean visible) {
		// Hides the whole planner-type strip, which makes the first row empty.
		najaveFilterDataForm.getField("plannerTypes").setVisible(visible);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		najaveFilterDataForm.getField("nnlocationId").setVisible(visible);
	}
	/* Visible components methods - END */

	/* Set component values - START */
	
	@Override
	public void setTimelineDateFilterFieldValue(LocalDate value) {
		((DateField)najaveFilterDataForm.getField("timelineDateFilter")).setConvertedValue(value);
	}

	/**
	 * The cast requires the bound field to be a BasicComboBox. The value is an item id, not
	 * display text.
	 */
	@Override
	public void setSifraDvigalaFieldValue(String value) {
		((BasicComboBox)najaveFilterDataForm.getField("sifraDvigala")).selectValueById(value);
	}
	
	@Override
	public void setLiftOperatorFieldValue(String value) {
		((BasicComboBox)najaveFilterDataForm.getField("liftOperator")).selectValueById(value);
	}

	@Override
	public void setSifraStoritveFieldValue(String value) {
		((BasicComboBox)najaveFilterDataForm.getField("sifraStoritve")).selectValueById(value);
	}

	/**
	 * Writes straight into the text field. The cast fails if the factory built another field type
	 * for this id.
	 */
	@Override
	public void setImePlovilaFieldValue(String value) {
		((TextField)najaveFilterDataForm.getField("imePlovila")).setValue(value);
	}

	@Override
	public void setLastnikFieldValue(String value) {
		((TextField)najaveFilterDataForm.getField("lastnik")).setValue(value);
	}

	/* Set component values - END */

	/* Others - START */

	@Override
	public void updatePlannerTypesFieldValues(List<VrstaNajave> cranePlannerTypes) {
		((BasicOptionGroup)najaveFilterDataForm.getField("plannerTypes")).updateContainer(cranePlannerTypes, null);
	}

	/**
	 * Reloads the lift combo from the list with String as the id type, matching the String ids
	 * that setSifraDvigalaFieldValue selects by.
	 */
	@Override
	public void updateSifraDvigalaFieldValues(List<Nndvigal> lifts) {
		((BasicComboBox)najaveFilterDataForm.getField("sifraDvigala")).updateBeanContainer(lifts, Nndvigal.class, String.class);
	}

	/**
	 * Same pattern for service codes: MNnstomar beans keyed by String ids, which
	 * setSifraStoritveFieldValue selects from.
	 */
	@Override
	public void updateSifraStoritveFieldValues(List<MNnstomar> services) {
		((BasicComboBox)najaveFilterDataForm.getField("sifraStoritve")).updateBeanContainer(services, MNnstomar.class, String.class);
	}

	/* Others - END */

}
