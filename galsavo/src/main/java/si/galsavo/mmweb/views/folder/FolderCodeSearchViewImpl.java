/*
 * Builds a window for filtering VNmape records: a bordered row of three filter fields bound to a
 * filter bean, search buttons below it, and optionally a lazily loaded result table at the bottom.
 * The presenter must call init before anything else. init creates the bean field group and field
 * creator before building the layout, because the layout asks the field creator for its
 * components. addFolderCodeTable wires a new table view and table presenter together on a fresh
 * local event bus, and gives the table presenter this window's presenter bus as its outer bus. The
 * field-level methods look fields up by property name, so they depend on init having run.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNmape;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FolderCodeSearchViewImpl extends BaseViewWindowImpl implements FolderCodeSearchView {

	/**
	 * Binds the filter bean's properties to fields; clearAllFormFields and the nnlocationId
	 * setters find fields here by property ID.
	 */
	private BeanFieldGroup<VNmape> folderCodeFilterForm;
	private FieldCreator<VNmape> folderCodeFilterFieldCreator;

	/**
	 * Set only by addFolderCodeTable, so getFolderCodeTableView returns null until a table has
	 * been added.
	 */
	private FolderCodeTableViewImpl folderCodeTableViewImpl;

	public FolderCodeSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}	

	@Override
	public void init(VNmape nmapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout calls the field creator, which is only assigned in
		// initFormsAndFieldCreators.
		initFormsAndFieldCreators(nmapeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VNmape nmapeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		folderCodeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNmape.class, nmapeFilterData);
		
		folderCodeFilterFieldCreator = new FieldCreator<>(VNmape.class, folderCodeFilterForm, dataSourceMap,
				getPresenterEventBus(), nmapeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		// Components appear in the window in the order they are added: the bordered filter box,
		// then the search buttons, then any table added later.
		getLayout().addComponent(content);		
		
		// These property IDs must match VNmape properties bound in folderCodeFilterForm, or no
		// field can be created for them.
		Component nnlocationIdField = folderCodeFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component nMapeField = folderCodeFilterFieldCreator.createComponentByPropertyID("NMape");
		Component nmaplokField = folderCodeFilterFieldCreator.createComponentByPropertyID("nmaplok");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, nMapeField, nmaplokField);
		
		content.addComponent(filtersLayout);
		
		// The search buttons get the presenter bus, so their events go to this window's presenter
		// rather than to the table's local bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public FolderCodeTablePresenter addFolderCodeTable(ProxyData proxyData, VNmape nmapeFilterData) {
		// Each table gets its own bus, which its view and presenter share, while the presenter
		// also keeps this window's presenter bus as its outer bus.
		EventBus localEventBus = new EventBus();
		folderCodeTableViewImpl = new FolderCodeTableViewImpl(localEventBus, getProxy());
		FolderCodeTablePresenter folderTablePresenter = new FolderCodeTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, folderCodeTableViewImpl, nmapeFilterData);
		// Added after the search buttons, so the table sits at the bottom of the window.
		getLayout().addComponent(folderCodeTableViewImpl.getLazyCustomTable());
		return folderTablePresenter;
	}

	public FolderCodeTableViewImpl getFolderCodeTableView() {
		return folderCodeTableViewImpl;
	}

	@Override
	public void clearAllFormFields() {
		// Only NMape and nmaplok are cleared; the nnlocationId field keeps its value, and it may
		// also be disabled or hidden through the setters below.
		folderCodeFilterForm.getField("NMape").setValue(null);
		folderCodeFilterForm.getField("nmaplok").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		// Needs init to have run, since the field comes from the form built there.
		folderCodeFilterForm.getField("nnlocationId").setEnabled(enabled);
	}
	
	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		folderCodeFilterForm.getField("nnlocationId").setVisible(visible);
	}
}
