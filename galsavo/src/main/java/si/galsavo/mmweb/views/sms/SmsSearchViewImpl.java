/*
 * Window that lays out the SMS filter fields, the search buttons and the SMS table from top to
 * bottom, and serves as the base of the manager window. The form and field creator are built over
 * the VSms instance that the presenter also gives to the table presenter, so both read the same
 * filter values. Calls follow the presenter's order. init must run before the owner filters, the
 * shortcut methods or clearing. addSmsTable must run before getSmsTableView returns a table.
 */
package si.galsavo.mmweb.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSms;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class SmsSearchViewImpl extends BaseViewWindowImpl implements SmsSearchView {

	private BeanFieldGroup<VSms> smsFilterForm;
	private FieldCreator<VSms> smsFilterFieldCreator;

	private GridLayout filterContent;
	private SearchButtonsLayout searchButtonsLayout;
	private SmsTableViewImpl smsTableViewImpl;
	
	public SmsSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VSms smsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(smsFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VSms smsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		smsFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSms.class, smsFilterData);
		// The data source map supplies the choices for fields looked up by property id, such as
		// status and the two owner filters.
		smsFilterFieldCreator = new FieldCreator<>(VSms.class, smsFilterForm, dataSourceMap, getPresenterEventBus(),
				smsFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Five columns and two rows: the five base fields fill the first row, and owner filters
		// added later take the first cells of the second.
		filterContent = new GridLayout(5, 2);
		filterContent.setSpacing(true);

		Component dateCreatedFromField = smsFilterFieldCreator.createComponentByPropertyID("dateCreatedFrom");
		Component dateCreatedToField = smsFilterFieldCreator.createComponentByPropertyID("dateCreatedTo");
		Component receiverField = smsFilterFieldCreator.createComponentByPropertyID("receiver");
		Component contentField = smsFilterFieldCreator.createComponentByPropertyID("content");
		Component statusField = smsFilterFieldCreator.createComponentByPropertyID("status");

		filterContent.addComponents(dateCreatedFromField, dateCreatedToField, receiverField, contentField, statusField);
		
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(
				filterContent, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));

		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void addKupciManagerFilter() {
		Component kupciManagerField = smsFilterFieldCreator.createComponentByPropertyID("kupciManager");
		filterContent.addComponent(kupciManagerField);
	}
	
	@Override
	public void addKupciVrstaFilter() {
		Component kupciVrstaField = smsFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);
	}
	
	@Override
	public SmsTablePresenter addSmsTable(ProxyData proxyData, Class<?> callerClass, VSms smsFilterData) {
		// The table gets a bus of its own. This window's presenter bus goes into the global bus
		// slot of the table presenter.
		EventBus localEventBus = new EventBus();
		smsTableViewImpl = new SmsTableViewImpl(localEventBus, getProxy());
		SmsTablePresenter smsTablePresenter = new SmsTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				smsTableViewImpl, callerClass, smsFilterData);
		// Added after the filters and buttons, so the table sits below them.
		getLayout().addComponent(smsTableViewImpl.getLazyCustomTable());
		return smsTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		smsFilterForm.getField("dateCreatedFrom").setValue(null);
		smsFilterForm.getField("dateCreatedTo").setValue(null);
		smsFilterForm.getField("receiver").setValue(null);
		smsFilterForm.getField("content").setValue(null);
		smsFilterForm.getField("status").setValue(null);
		// The owner fields exist only when the owner filters were added; otherwise getField
		// returns null and the field is skipped.
		if(Objects.nonNull(smsFilterForm.getField("kupciManager"))) {
			smsFilterForm.getField("kupciManager").setValue(null);
		}
		if(Objects.nonNull(smsFilterForm.getField("kupciVrsta"))) {
			smsFilterForm.getField("kupciVrsta").setValue(null);
		}
	}
	
	/**
	 * Empty hook called after each search button click; subclasses can override it to react to the
	 * results.
	 */
	@Override
	public void showResultsOnSearch() {
		//optionally override in child classes
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Needs initLayout to have created the search buttons layout.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	public SmsTableViewImpl getSmsTableView() {
		return smsTableViewImpl;
	}
}
