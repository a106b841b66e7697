/*
 * Builds a window for filtering VOpomini records: a grid of filter fields bound to a bean, a row
 * of search buttons, and optionally a lazily paged results table below them. init must run before
 * every other method, because it creates the bound form, the field creator and the grid they all
 * use. The caller supplies the filter bean to both init and addReminderTable, and components are
 * stacked in call order, so the table appears under the filters and buttons.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class ReminderSearchViewImpl extends BaseViewWindowImpl implements ReminderSearchView {
	
	private BeanFieldGroup<VOpomini> opominiFilterForm;
	private FieldCreator<VOpomini> opominiFilterFieldCreator;
	private GridLayout filterContent;
	private SearchButtonsLayout searchButtonsLayout;
	private ReminderTableViewImpl reminderTableViewImpl;
	
	public ReminderSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VOpomini opominiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(opominiFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VOpomini opominiFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator is handed this form, so components it creates are tied to the form,
		// and clearAllFormFields can later look them up by property id.
		opominiFilterForm = getProxy().getWebUtilityManager().createFormForBean(VOpomini.class, opominiFilterData);
		opominiFilterFieldCreator = new FieldCreator<VOpomini>(VOpomini.class, opominiFilterForm, dataSourceMap, getPresenterEventBus(), opominiFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Five columns by two rows, filled cell by cell in the order fields are added. With all
		// three optional filters added, npismo, tekst, kupciIdMember, kupciPriimek and kupciIme
		// fill the first row.
		filterContent = new GridLayout(5, 2);
		filterContent.setSpacing(true);
		
		Component nismoField = opominiFilterFieldCreator.createComponentByPropertyID("npismo", true);
		Component tekstField = opominiFilterFieldCreator.createComponentByPropertyID("tekst", true);
		filterContent.addComponents(nismoField, tekstField);
		
		// The grid is wrapped so it spans the window while its fields stay aligned middle-left.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterContent, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		// The buttons get the same presenter event bus and locale as the rest of the view.
		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public void addKupciIdMemberFilter() {
		Component idMemberField = opominiFilterFieldCreator.createComponentByPropertyID("kupciIdMember", true);
		filterContent.addComponent(idMemberField);
	}

	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = opominiFilterFieldCreator.createComponentByPropertyID("kupciPriimek", true);
		filterContent.addComponent(priimekField);
	}

	@Override
	public void addKupciImeFilter() {
		Component imeField = opominiFilterFieldCreator.createComponentByPropertyID("kupciIme", true);
		filterContent.addComponent(imeField);
	}
	
	@Override
	public ReminderTablePresenter addReminderTable(ProxyData proxyData, VOpomini opominiFilterData) {
		// A private bus carries traffic between the table view and its presenter, while the
		// presenter also keeps the outer presenter bus as its global bus.
		EventBus localEventBus = new EventBus();
		reminderTableViewImpl = new ReminderTableViewImpl(localEventBus, getProxy());
		ReminderTablePresenter reminderTablePresenter = new ReminderTablePresenter(getPresenterEventBus(), localEventBus, proxyData, reminderTableViewImpl, opominiFilterData);
		// Added to the window layout after the filters and buttons, so this should be called after
		// init.
		getLayout().addComponent(reminderTableViewImpl.getLazyCustomTable());
		return reminderTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// npismo and tekst are always created by init, so unlike the optional filters they need no
		// null check.
		opominiFilterForm.getField("npismo").setValue(null);
		opominiFilterForm.getField("tekst").setValue(null);
		
		// optional filters exist only if they were added to the layout
		if(opominiFilterForm.getField("kupciIdMember") != null) {
			opominiFilterForm.getField("kupciIdMember").setValue(null);
		}
		
		if(opominiFilterForm.getField("kupciPriimek") != null) {
			opominiFilterForm.getField("kupciPriimek").setValue(null);
		}
		
		if(opominiFilterForm.getField("kupciIme") != null) {
			opominiFilterForm.getField("kupciIme").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Used together with removeSearchButtonClickShortcut, which removes the same Enter
		// listener.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}

	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	/**
	 * Returns null until addReminderTable has been called.
	 */
	public ReminderTableViewImpl getReminderTableView() {
		return reminderTableViewImpl;
	}
}
