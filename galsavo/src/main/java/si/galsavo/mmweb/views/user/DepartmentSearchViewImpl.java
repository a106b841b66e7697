/*
 * Renders the department filter form, with three fields in one row, above the shared search
 * buttons, and on request embeds a lazily paged department table below them. The table gets its
 * own new EventBus: its view posts to that local bus, which the table presenter receives as its
 * presenter bus, while this window's presenter bus becomes the table presenter's global bus. init
 * must run before addDepartmentTable so the table lands below the buttons.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class DepartmentSearchViewImpl extends BaseViewWindowImpl implements DepartmentSearchView {
	
	private BeanFieldGroup<Ndepartment> departmentFilterForm;
	private FieldCreator<Ndepartment> departmentFilterFieldCreator;
	
	private DepartmentTableViewImpl departmentTableViewImpl;
	
	public DepartmentSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Ndepartment departmentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(departmentFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Ndepartment departmentFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		departmentFilterForm = getProxy().getWebUtilityManager().createFormForBean(Ndepartment.class, departmentFilterData);
		departmentFilterFieldCreator = new FieldCreator<Ndepartment>(Ndepartment.class, departmentFilterForm,
				dataSourceMap, getPresenterEventBus(), departmentFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns by one row, holding exactly the sifra, opis and interniOpis fields in that
		// order.
		GridLayout contentGrid = new GridLayout(3, 1);
		contentGrid.setSpacing(true);
		
		Component sifraField = departmentFilterFieldCreator.createComponentByPropertyID("sifra", true);
		Component opisField = departmentFilterFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = departmentFilterFieldCreator.createComponentByPropertyID("interniOpis", true);
		contentGrid.addComponents(sifraField, opisField, interniOpisField);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		// The search presenter subscribes to ButtonSearchClickedEvent and ButtonClearClickedEvent
		// on the presenter bus given to these buttons.
		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public DepartmentTablePresenter addDepartmentTable(ProxyData proxyData, Ndepartment departmentFilterData) {
		// A fresh bus per call keeps the table view's events apart from the search window's bus.
		EventBus localEventBus = new EventBus();
		departmentTableViewImpl = new DepartmentTableViewImpl(localEventBus, getProxy());
		DepartmentTablePresenter departmentTablePresenter = new DepartmentTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, departmentTableViewImpl, departmentFilterData, Config.DEFAULT_NUM_OF_TABLE_ROWS);
		// Added last, so the table sits below the filter form and the buttons.
		getLayout().addComponent(departmentTableViewImpl.getLazyCustomTable());
		return departmentTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Relies on fields for these three property ids having been bound during init;
		// BeanFieldGroup.getField gives null for an unbound id, so a renamed id would fail here.
		departmentFilterForm.getField("sifra").setValue(null);
		departmentFilterForm.getField("opis").setValue(null);
		departmentFilterForm.getField("interniOpis").setValue(null);
	}
	
	@Override
	public void showResultsOnSearch() {
		// nothing to show.
	}
	
	/**
	 * Null until addDepartmentTable has run.
	 */
	public DepartmentTableViewImpl getDepartmentTableView() {
		return departmentTableViewImpl;
	}
	
}
