/*
 * Builds the attachment search window. It holds a bordered row of filter fields created by a
 * FieldCreator bound to the VNnpriklj filter bean, a search buttons bar, and later the results
 * table with its own presenter. init must run first, because it creates nnprikljFilterForm and
 * firstFilterRowLayout, which addLocationField, clearAllFormFields and the field setters use.
 * addAttachmentTable appends the table after the button bar. Fields are looked up in the form by
 * property id.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WorkAttachmentSearchViewImpl extends BaseViewWindowImpl implements WorkAttachmentSearchView {

	private BeanFieldGroup<VNnpriklj> nnprikljFilterForm;
	private FieldCreator<VNnpriklj> nnprikljFilterFieldCreator;

	/**
	 * Exposed through a getter so the manager subclass can add its own buttons into the bar's
	 * right part.
	 */
	private SearchButtonsLayout searchButtonsLayout;
	private WorkAttachmentTableViewImpl workAttachmentTableViewImpl;
	private HorizontalLayout firstFilterRowLayout;
	/**
	 * Kept as a field so setFilterAlarmStatesFieldVisible can toggle it after the layout is built.
	 */
	private CustomCheckBox filterAlarmStatesField;

	public WorkAttachmentSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 900);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprikljFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprikljFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNnpriklj.class, nnprikljFilterData);
		// Receives the presenter's data source map, whose keys are the property ids of the
		// drop-down fields created here.
		nnprikljFilterFieldCreator = new FieldCreator<VNnpriklj>(VNnpriklj.class, nnprikljFilterForm, dataSourceMap,
				getPresenterEventBus(), nnprikljFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Added before the search buttons, so the window reads top to bottom: filters, buttons,
		// then the table.
		VerticalLayout filtersLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filtersLayout);
		firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		filtersLayout.addComponent(firstFilterRowLayout);

		Component oznakaField = nnprikljFilterFieldCreator.createComponentByPropertyID("oznaka");
		// The three input fields get a fixed width of 100 points; the checkbox fields keep their
		// natural width.
		oznakaField.setWidth(100, Sizeable.Unit.POINTS);
		Component nnprivezKategorijaField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnprivezKategorija");
		nnprivezKategorijaField.setWidth(100, Sizeable.Unit.POINTS);
		Component nnprivezNPrivezaField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnprivezNPriveza");
		nnprivezNPrivezaField.setWidth(100, Sizeable.Unit.POINTS);
		Component occupiedField = nnprikljFilterFieldCreator.createComponentByPropertyID("occupied");
		Component filterContractBoatsField = nnprikljFilterFieldCreator.createComponentByPropertyID("filterContractBoats");
		// The cast assumes the creator returns a CustomCheckBox for this property; any other type
		// throws ClassCastException.
		filterAlarmStatesField = (CustomCheckBox) nnprikljFilterFieldCreator.createComponentByPropertyID("filterAlarmStates");

		firstFilterRowLayout.addComponents(oznakaField, nnprivezKategorijaField, nnprivezNPrivezaField, occupiedField,
				filterContractBoatsField, filterAlarmStatesField);
		// The checkboxes are aligned to the bottom of the row, where the captioned inputs have
		// their boxes.
		firstFilterRowLayout.setComponentAlignment(occupiedField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(filterContractBoatsField, Alignment.BOTTOM_LEFT);
		firstFilterRowLayout.setComponentAlignment(filterAlarmStatesField, Alignment.BOTTOM_LEFT);

		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public WorkAttachmentTablePresenter addAttachmentTable(ProxyData proxyData, VNnpriklj nnprikljFilterData,
			String tablePropertySetId) {
		// A new bus for each table. The table view posts to it, and the table presenter gets the
		// window's presenter bus as its global bus, so table events stay local while the search
		// presenter can still be reached.
		EventBus localEventBus = new EventBus();
		workAttachmentTableViewImpl = new WorkAttachmentTableViewImpl(localEventBus, getProxy());
		WorkAttachmentTablePresenter attachmentTablePresenter = new WorkAttachmentTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, workAttachmentTableViewImpl, nnprikljFilterData, tablePropertySetId);
		// Calling this twice would add a second table and repoint workAttachmentTableViewImpl to
		// it.
		getLayout().addComponent(workAttachmentTableViewImpl.getLazyCustomTable());
		return attachmentTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only these three fields are reset; the location and the checkbox filters keep their
		// values.
		nnprikljFilterForm.getField("oznaka").setValue(null);
		nnprikljFilterForm.getField("nnprivezKategorija").setValue(null);
		nnprikljFilterForm.getField("nnprivezNPriveza").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public SearchButtonsLayout getSearchButtonsLayout() {
		return searchButtonsLayout;
	}

	public WorkAttachmentTableViewImpl getWorkAttachmentTableView() {
		return workAttachmentTableViewImpl;
	}

	@Override
	public void addLocationField() {
		Component locationField = nnprikljFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		locationField.setWidth(100, Sizeable.Unit.POINTS);
		// Index 0 puts the location in front of the other filters in the first row.
		firstFilterRowLayout.addComponent(locationField, 0);
	}

	@Override
	public boolean isLocationFieldInitialized() {
		// Checks the form, not the row layout: the answer is whether a field is bound for
		// nnlocationId.
		if (nnprikljFilterForm.getField("nnlocationId") != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setLocationFieldEnabled(boolean enabled) {
		// Dereferences the field directly; the presenter calls this only after
		// isLocationFieldInitialized returns true.
		nnprikljFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setFilterAlarmStatesFieldVisible(boolean visible) {
		filterAlarmStatesField.setVisible(visible);
	}

	/**
	 * The presenter passes null here when the location changes; the field is cast to
	 * BasicComboBox.
	 */
	@Override
	public void setKategorijaFieldValue(String value) {
		((BasicComboBox) nnprikljFilterForm.getField("nnprivezKategorija")).selectValueById(value);
	}

	/**
	 * Replaces the dock combo box's options with the given list, as Nnpomol beans with String ids.
	 */
	@Override
	public void updateKategorijaList(List<Nnpomol> nnpomolList) {
		((BasicComboBox) nnprikljFilterForm.getField("nnprivezKategorija")).updateBeanContainer(nnpomolList,
				Nnpomol.class, String.class);
	}
}
