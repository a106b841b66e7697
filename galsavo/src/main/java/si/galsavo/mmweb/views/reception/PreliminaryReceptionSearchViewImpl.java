/*
 * Builds the Vaadin search window. It has a bordered box with one row of five filter fields over
 * the VPrespr filter bean, a search buttons bar below that, and the lazy result table once the
 * presenter asks for it. The form is created in init and later looked up by property name to
 * clear, enable or hide fields, so those calls need init to have run first.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrespr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class PreliminaryReceptionSearchViewImpl extends BaseViewWindowImpl implements PreliminaryReceptionSearchView {

	private BeanFieldGroup<VPrespr> presprFilterForm;
	private FieldCreator<VPrespr> presprFilterFieldCreator;
	
	private PreliminaryReceptionTableViewImpl preliminaryReceptionTableViewImpl;
	
	public PreliminaryReceptionSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}	
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VPrespr presprFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(presprFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VPrespr presprFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built over the caller's filter bean, and the field creator gets the same
		// data source map, whose keys name the location and status properties.
		presprFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrespr.class, presprFilterData);
		presprFilterFieldCreator = new FieldCreator<>(VPrespr.class, presprFilterForm, dataSourceMap, getPresenterEventBus(), presprFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// Each ID must be a VPrespr property; nnlocationId and status are the two with option
		// lists from the presenter.
		Component nnlocationIdField = presprFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component imePlovilaField = presprFilterFieldCreator.createComponentByPropertyID("imePlovila");
		Component imeField = presprFilterFieldCreator.createComponentByPropertyID("ime");
		Component priimekField = presprFilterFieldCreator.createComponentByPropertyID("priimek");
		Component statusField = presprFilterFieldCreator.createComponentByPropertyID("status");
	
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, imePlovilaField, imeField, priimekField, statusField);
		content.addComponent(filtersLayout);
	
		// The buttons go into the outer layout, below the bordered filter box and not inside it.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public PreliminaryReceptionTablePresenter addPreliminaryReceptionTable(ProxyData proxyData, VPrespr presprFilterData) {
		// A new EventBus is made for each table and is used as both the table view's bus and the
		// table presenter's presenter bus, which keeps table events local. This view's presenter
		// bus becomes the table presenter's global bus. The table is appended after the search
		// buttons because init has already built that layout.
		EventBus localEventBus = new EventBus();
		preliminaryReceptionTableViewImpl = new PreliminaryReceptionTableViewImpl(localEventBus, getProxy());
		PreliminaryReceptionTablePresenter presprTablePresenter = new PreliminaryReceptionTablePresenter(getPresenterEventBus(), localEventBus, proxyData, preliminaryReceptionTableViewImpl, presprFilterData);
		getLayout().addComponent(preliminaryReceptionTableViewImpl.getLazyCustomTable());	
		return presprTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		presprFilterForm.getField("imePlovila").setValue(null);
		presprFilterForm.getField("ime").setValue(null);
		presprFilterForm.getField("priimek").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}	
	
	public PreliminaryReceptionTableViewImpl getPreliminaryReceptionTableView() {
		return preliminaryReceptionTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		presprFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		presprFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
