/*
 * Builds a window with a bordered filter form bound to a VPrivezibelezke filter bean, a row of
 * search buttons below it and, on request, a lazily loaded results table. Data flows from init
 * into the form and field creator, and initLayout then draws fields from that creator. init must
 * run before clearAllFormFields and the shortcut methods, because it creates the form and the
 * button layout they use. addBerthNoteTable gives the table its own local EventBus, while its
 * presenter also receives this window's presenter bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class BerthNoteSearchViewImpl extends BaseViewWindowImpl implements BerthNoteSearchView {

	/**
	 * Created in initFormsAndFieldCreators around the filter bean passed to init; it stays null
	 * until init runs.
	 */
	private BeanFieldGroup<VPrivezibelezke> priveziBelezkeFilterForm;
	private FieldCreator<VPrivezibelezke> priveziBelezkeFilterFieldCreator;
	private VerticalLayout filterLayout;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Null until addBerthNoteTable is called.
	 */
	private BerthNoteTableViewImpl berthNoteTableViewImpl;
	
	public BerthNoteSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}
	
	@Override
	public void init(VPrivezibelezke priveziBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks priveziBelezkeFilterFieldCreator for components, so the
		// field creator must exist first or initLayout fails with a NullPointerException.
		initFormsAndFieldCreators(priveziBelezkeFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VPrivezibelezke priveziBelezkeFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		priveziBelezkeFilterForm = getProxy().getWebUtilityManager().createFormForBean(VPrivezibelezke.class, priveziBelezkeFilterData);
		// The field creator builds its fields from the form just created, so the fields it returns
		// are bound to priveziBelezkeFilterForm.
		priveziBelezkeFilterFieldCreator = new FieldCreator<>(VPrivezibelezke.class, priveziBelezkeFilterForm, dataSourceMap, getPresenterEventBus(), 
				priveziBelezkeFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);

		// Each property ID must name a property the field creator can build a field for; these
		// four strings are also the names clearAllFormFields looks up.
		Component dateFromFilterField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component belezkaField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("belezka");
		Component veljavnaField = priveziBelezkeFilterFieldCreator.createComponentByPropertyID("veljavna");
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, belezkaField, veljavnaField);
		// veljavnaField sits at the bottom of the row instead of the default top-left position.
		firstRowFilterLayout.setComponentAlignment(veljavnaField, Alignment.BOTTOM_LEFT);
		filterLayout.addComponent(firstRowFilterLayout);
		
		// The buttons go into the outer layout, below the bordered filter box rather than inside
		// it.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public BerthNoteTablePresenter addBerthNoteTable(ProxyData proxyData, VPrivezibelezke priveziBelezkeFilterData) {
		// A fresh bus per table keeps the table view's events apart from other listeners on the
		// window's presenter bus.
		EventBus localEventBus = new EventBus();
		berthNoteTableViewImpl = new BerthNoteTableViewImpl(localEventBus, getProxy());
		BerthNoteTablePresenter berthNoteTablePresenter = 
				new BerthNoteTablePresenter(getPresenterEventBus(), localEventBus, proxyData, berthNoteTableViewImpl, priveziBelezkeFilterData);
		// Only the table component is added here, so it is placed after the search buttons if
		// initLayout has already run.
		getLayout().addComponent(berthNoteTableViewImpl.getLazyCustomTable());
		return berthNoteTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// Only three fields are reset, and veljavna keeps its current value.
		priveziBelezkeFilterForm.getField("dateFromFilter").setValue(null);
		priveziBelezkeFilterForm.getField("dateToFilter").setValue(null);
		priveziBelezkeFilterForm.getField("belezka").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		// do nothing
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Requires init to have run first, or searchButtonsLayout is still null.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	/**
	 * Returns null until addBerthNoteTable has been called.
	 */
	public BerthNoteTableViewImpl getBerthNoteTableView() {
		return berthNoteTableViewImpl;
	}
}
