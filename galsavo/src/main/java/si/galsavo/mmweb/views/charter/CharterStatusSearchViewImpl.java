/*
 * Builds a search window for charter statuses: a bordered row of filter fields (description and
 * active) bound to a filter bean, the search buttons, and, on request, a lazily loaded result
 * table. init must run before clearFieldValueById, because it creates the form that method reads.
 * addCharterStatusTable creates a table view and its presenter joined by a fresh local event bus.
 * The presenter also gets this view's presenter bus and the caller's filter object.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CharterStatusSearchViewImpl extends BaseViewWindowImpl implements CharterStatusSearchView {

	/**
	 * Form bound to the filter bean passed to init, so edits in its fields land in that bean; null
	 * until init runs.
	 */
	private BeanFieldGroup<CharterStatus> charterStatusFilterForm;
	private FieldCreator<CharterStatus> charterStatusFilterFieldCreator;
	
	/**
	 * Set by addCharterStatusTable and exposed through getCharterStatusTableView; null until that
	 * method runs.
	 */
	private CharterStatusTableViewImpl charterStatusTableViewImpl;
	
	public CharterStatusSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(CharterStatus charterStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks the field creator for components, so forms and creators
		// must exist first.
		initFormsAndFieldCreators(charterStatusFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(CharterStatus charterStatusFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The web utility manager builds the form around the given bean, and the field creator
		// below reuses this same form.
		charterStatusFilterForm = getProxy().getWebUtilityManager().createFormForBean(CharterStatus.class, charterStatusFilterData);
		// The field creator gets the data source map and the presenter bus so the fields it builds
		// can fill their choices and report value changes.
		charterStatusFilterFieldCreator = new FieldCreator<>(CharterStatus.class, charterStatusFilterForm, dataSourceMap, getPresenterEventBus(),
				charterStatusFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered content goes into the window layout first, so the filters sit above the
		// search buttons and the table added later.
		getLayout().addComponent(content);
		
		Component descriptionField = charterStatusFilterFieldCreator.createComponentByPropertyID("description");
		Component activeField = charterStatusFilterFieldCreator.createComponentByPropertyID("active");
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(descriptionField, activeField);
		// Keeps the active field on the row's bottom edge beside the description field instead of
		// at the top.
		filtersLayout.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		content.addComponent(filtersLayout);
		
		// The buttons post their click events on the presenter bus, where the search presenter
		// listens.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public CharterStatusTablePresenter addCharterStatusTable(ProxyData proxyData, CharterStatus charterStatusFilterData) {
		// A separate bus keeps table events between this table view and its presenter, apart from
		// the search view's bus.
		EventBus localEventBus = new EventBus();
		charterStatusTableViewImpl = new CharterStatusTableViewImpl(localEventBus, getProxy());
		CharterStatusTablePresenter charterStatusTablePresenter = 
				new CharterStatusTablePresenter(getPresenterEventBus(), localEventBus, proxyData, charterStatusTableViewImpl, charterStatusFilterData);
		// Added after the search buttons, so the table appears below them.
		getLayout().addComponent(charterStatusTableViewImpl.getLazyCustomTable());
		return charterStatusTablePresenter;
	}
	
	@Override
	public void showResultsOnSearch() {}

	@Override
	public void clearFieldValueById(String id) {
		// The id must name a property bound in the filter form; setting null empties that field
		// and its bean property.
		charterStatusFilterForm.getField(id).setValue(null);
	}

	public CharterStatusTableViewImpl getCharterStatusTableView() {
		return charterStatusTableViewImpl;
	}
}
