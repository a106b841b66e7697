/*
 * Builds a Vaadin window for filtering work orders: a bean-bound filter form, two rows of filter
 * fields, search buttons that post to the presenter's event bus, and, when requested, a results
 * table with its own presenter. init must run before any other method, because it creates the form
 * that the clearing and visibility setters read from. Components stack in the order they are added
 * to the window layout, so the filters sit above the buttons and the table goes below both when
 * addWorkOrderTable is called after init.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window form of the work order search: two rows of filters, search buttons, then the results
 * table.
 */
public class WorkOrderSearchWithoutTabsViewImpl extends BaseViewWindowImpl implements WorkOrderSearchWithoutTabsView {
	
	/**
	 * Created in init; null until then, so the field setters and clearAllFormFields fail if called
	 * earlier.
	 */
	private BeanFieldGroup<VMDeNa> mDeNaFilterForm;
	private FieldCreator<VMDeNa> mDeNaFilterFieldCreator;
	/**
	 * Null until addWorkOrderTable runs, so getWorkOrderTableView returns null before that.
	 */
	private WorkOrderTableViewImpl workOrderTableViewImpl;
	
	public WorkOrderSearchWithoutTabsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Extra constructor argument compared with the tabbed view; its meaning is defined by
		// BaseViewWindowImpl.
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout reads mDeNaFilterFieldCreator, so running it first would
		// dereference a null creator.
		initFormsAndFieldCreators(mDeNaFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VMDeNa mDeNaFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		mDeNaFilterForm = getProxy().getWebUtilityManager().createFormForBean(VMDeNa.class, mDeNaFilterData);
		// The creator takes the form just built, so the form must be created on the previous line
		// before this.
		mDeNaFilterFieldCreator = new FieldCreator<>(VMDeNa.class, mDeNaFilterForm, dataSourceMap, 
				getPresenterEventBus(), mDeNaFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Every field must be created here, because the setters below look them up in the form by
	 * property id and would find nothing.
	 */
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter block is added to the window layout first, which places it above the
		// search buttons added at the end.
		getLayout().addComponent(content);
		
		Component nnlocationIdField = mDeNaFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		// Each filter is given the same fixed width of 100 points so the row stays evenly spaced.
		nnlocationIdField.setWidth(100f, Unit.POINTS);
		Component datumDnFromField = mDeNaFilterFieldCreator.createComponentByPropertyID("datumDnFrom");
		datumDnFromField.setWidth(100f, Unit.POINTS);
		Component datumDnToField = mDeNaFilterFieldCreator.createComponentByPropertyID("datumDnTo");
		datumDnToField.setWidth(100f, Unit.POINTS);
		Component statusField = mDeNaFilterFieldCreator.createComponentByPropertyID("status");
		statusField.setWidth(100f, Unit.POINTS);
		Component confirmedField = mDeNaFilterFieldCreator.createComponentByPropertyID("confirmed");
		confirmedField.setWidth(100f, Unit.POINTS);
		Component stevilkaField = mDeNaFilterFieldCreator.createComponentByPropertyID("stevilka");
		stevilkaField.setWidth(100f, Unit.POINTS);
		Component plovilaImeField = mDeNaFilterFieldCreator.createComponentByPropertyID("plovilaIme");
		plovilaImeField.setWidth(100f, Unit.POINTS);
		Component kupciPriimekField = mDeNaFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		kupciPriimekField.setWidth(100f, Unit.POINTS);
		Component groupField = mDeNaFilterFieldCreator.createComponentByPropertyID("group");
		groupField.setWidth(100f, Unit.POINTS);
		Component profitniCenterField = mDeNaFilterFieldCreator.createComponentByPropertyID("profitniCenter");
		profitniCenterField.setWidth(100f, Unit.POINTS);

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		// The location, status and confirmed fields are added even when hidden; the presenter
		// toggles them afterwards through the visibility setters.
		filtersLayout.addComponents(nnlocationIdField, datumDnFromField, datumDnToField, statusField, confirmedField, stevilkaField, plovilaImeField, kupciPriimekField);
		
		content.addComponent(filtersLayout);
		
		// A second row holds only the group and profit-centre filters, so the first row does not
		// grow any wider.
		HorizontalLayout secondFiltersLayout = new HorizontalLayout();
		secondFiltersLayout.setSpacing(true);
		secondFiltersLayout.addComponents(groupField,profitniCenterField);
		content.addComponent(secondFiltersLayout);

		// The buttons are given the presenter bus, so a search or reset click reaches the
		// presenter rather than this view.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public WorkOrderTablePresenter addWorkOrderTable(ProxyData proxyData, VMDeNa mDeNaFilterData) {
		// Separate bus for the table, same wiring as in the tabbed search view.
		EventBus localEventBus = new EventBus();
		// The table view talks only to the local bus, while the presenter holds both buses and so
		// links the table to the rest of the screen.
		workOrderTableViewImpl = new WorkOrderTableViewImpl(localEventBus, getProxy());
		WorkOrderTablePresenter workOrderTablePresenter = new WorkOrderTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, workOrderTableViewImpl, mDeNaFilterData);
		// Added to the window layout after the search buttons, so when init has already run the
		// table appears below them.
		getLayout().addComponent(workOrderTableViewImpl.getLazyCustomTable());
		return workOrderTablePresenter;
	}
	
	public WorkOrderTableViewImpl getWorkOrderTableView() {
		return workOrderTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Resets each filter except nnlocationId, which keeps whatever value it already had; each
		// lookup needs the field that initLayout created for that property.
		mDeNaFilterForm.getField("datumDnFrom").setValue(null);
		mDeNaFilterForm.getField("datumDnTo").setValue(null);
		mDeNaFilterForm.getField("status").setValue(null);
		mDeNaFilterForm.getField("confirmed").setValue(null);
		mDeNaFilterForm.getField("stevilka").setValue(null);
		mDeNaFilterForm.getField("plovilaIme").setValue(null);
		mDeNaFilterForm.getField("kupciPriimek").setValue(null);
		mDeNaFilterForm.getField("group").setValue(null);
		mDeNaFilterForm.getField("profitniCenter").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void closeView() {
		// Closes this window itself, because the class extends a window base.
		close();
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Enabling differs from hiding: a disabled location field stays on screen and keeps
		// showing its value but cannot be edited.
		mDeNaFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("nnlocationId").setVisible(visible);
	}
	
	@Override
	public void setStatusFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("status").setVisible(visible);
	}
	
	@Override
	public void setConfirmedFieldVisible(boolean visible) {
		mDeNaFilterForm.getField("confirmed").setVisible(visible);
	}

}
