/*
 * Builds a Vaadin search window for owner activities. init first binds a form to the filter bean
 * and wraps it in a field creator, then lays out six fixed filter fields and the search buttons.
 * The presenter may then call the add*Filter methods to append optional owner fields, and
 * addOwnerActivityTable to attach a result table with its own presenter. Every other method uses a
 * field that init sets, so init must run first or those calls throw a NullPointerException.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Search window for owner activities: a filter grid bound to a VKupciActivity bean, search
 * buttons, and a lazily loaded result table added on request.
 */
public class OwnerActivitySearchViewImpl extends BaseViewWindowImpl implements OwnerActivitySearchView {

	/**
	 * Holds the filter bean's fields. Its field lookups by property id drive both
	 * clearAllFormFields and setKupciActivityFilterDataSource.
	 */
	private BeanFieldGroup<VKupciActivity> kupciActivityFilterForm;
	/**
	 * Builds each filter component from a property id of VKupciActivity against
	 * kupciActivityFilterForm.
	 */
	private FieldCreator<VKupciActivity> kupciActivityFilterFieldCreator;
	/**
	 * Receives the fixed filters and every optional field in insertion order, so the order of
	 * add*Filter calls sets the order on screen.
	 */
	private GridLayout filterContent;
	private SearchButtonsLayout searchButtonsLayout;
	/**
	 * Stays null until addOwnerActivityTable runs.
	 */
	private OwnerActivityTableViewImpl ownerActivityTableViewImpl;
	
	public OwnerActivitySearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VKupciActivity kupciActivityFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout asks the field creator for components; swapped, it
		// would dereference a null creator.
		initFormsAndFieldCreators(kupciActivityFilterData, dataSourceMap);
		initLayout();		
	}

	/**
	 * The field creator reads from the same form, so the form must exist first; every later
	 * createComponentByPropertyID call depends on both.
	 */
	private void initFormsAndFieldCreators(VKupciActivity kupciActivityFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the bean the caller passes in, so field edits land in that same
		// kupciActivityFilterData object.
		kupciActivityFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciActivity.class,
				kupciActivityFilterData);
				
		// The field creator also keeps the original filter bean and the presenter event bus, and
		// it stays tied to them after a later data-source swap.
		kupciActivityFilterFieldCreator = new FieldCreator<>(VKupciActivity.class, kupciActivityFilterForm,
				dataSourceMap, getPresenterEventBus(), kupciActivityFilterData, getProxy().getFieldCreatorProxyData());
		
	}

	private void initLayout() {
		// Five columns by two rows; the six fixed filters fill the first row and one cell of the
		// second, and the optional add*Filter fields flow into later cells, growing the grid past
		// two rows when needed.
		filterContent = new GridLayout(5, 2);
		filterContent.setSpacing(true);
		
		Component activityDateFromFilterFromField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDateFromFilterFrom");
		Component activityDateFromFilterToField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDateFromFilterTo");		
		Component activityTypeField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityType");
		Component activityDescriptionField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityDescription");
		Component activityCompletedField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activityCompleted");
		Component activitySourceField = kupciActivityFilterFieldCreator.createComponentByPropertyID("activitySource");
		
		filterContent.addComponents(activityDateFromFilterFromField, activityDateFromFilterToField, activityTypeField, 
				activityDescriptionField, activityCompletedField, activitySourceField);
		// Aligned to the bottom so this field lines up with its captioned neighbours in the same
		// row.
		filterContent.setComponentAlignment(activityCompletedField, Alignment.BOTTOM_LEFT);
		
		// Filters go in before the search buttons, and the result table added later lands below
		// both, because components stack in insertion order.
		getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterContent,
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));

		searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void addKupciIdMemberFilter() {
		// Each add*Filter call creates one component and drops it into the next free grid cell.
		// With all seven optional filters added there are 13 components over 5 columns, so the
		// grid grows to three rows.
		Component idMemberField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciIdMember");
		filterContent.addComponent(idMemberField);		
	}
	
	@Override
	public void addKupciPriimekFilter() {
		Component priimekField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		filterContent.addComponent(priimekField);		
	}
	
	@Override
	public void addKupciImeFilter() {
		Component imeField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciIme");
		filterContent.addComponent(imeField);		
	}
	
	@Override
	public void addKupciManagerFilter() {
		Component kupciManagerField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciManager");
		filterContent.addComponent(kupciManagerField);		
	}
	
	@Override
	public void addKupciVrstaFilter() {
		Component kupciVrstaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciVrsta");
		filterContent.addComponent(kupciVrstaField);		
	}
	
	@Override
	public void addKupciNdrzavaFilter() {
		Component kupciNdrzavaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciNdrzava");
		filterContent.addComponent(kupciNdrzavaField);
	}
	
	@Override
	public void addKupciKodaJezikaFilter() {
		Component kupciKodaJezikaField = kupciActivityFilterFieldCreator.createComponentByPropertyID("kupciKodaJezika");
		filterContent.addComponent(kupciKodaJezikaField);
	}

	@Override
	public OwnerActivityTablePresenter addOwnerActivityTable(ProxyData proxyData, Class<?> callerClass, VKupciActivity kupciActivityFilterData) {
		// A fresh bus per table. The table view is given only this local bus, while the presenter
		// gets both it and the window's presenter bus.
		EventBus localEventBus = new EventBus();
		// Each call overwrites this reference and adds another table to the layout, so
		// getOwnerActivityTableView returns only the newest one.
		this.ownerActivityTableViewImpl = new OwnerActivityTableViewImpl(localEventBus, getProxy());
		OwnerActivityTablePresenter ownerActivityTablePresenter = new OwnerActivityTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, ownerActivityTableViewImpl, callerClass, kupciActivityFilterData);
		// Must run after initLayout so the table appears below the filters and search buttons.
		getLayout().addComponent(ownerActivityTableViewImpl.getLazyCustomTable());

		return ownerActivityTablePresenter;
	}
	
	@Override
	public void clearAllFormFields() {
		// These lookups are unguarded because initLayout always creates these properties. Calling
		// this before init throws on the null form.
		kupciActivityFilterForm.getField("activityDateFromFilterFrom").setValue(null);
		kupciActivityFilterForm.getField("activityDateFromFilterTo").setValue(null);
		kupciActivityFilterForm.getField("activityType").setValue(null);
		kupciActivityFilterForm.getField("activityDescription").setValue(null);
		kupciActivityFilterForm.getField("activitySource").setValue(null);

		// Optional fields are checked for null because the form may hold no field for a property
		// whose add*Filter method was never called.
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciIdMember"))) {
			kupciActivityFilterForm.getField("kupciIdMember").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciPriimek"))) {
			kupciActivityFilterForm.getField("kupciPriimek").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciIme"))) {
			kupciActivityFilterForm.getField("kupciIme").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciManager"))) {
			kupciActivityFilterForm.getField("kupciManager").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciVrsta"))) {
			kupciActivityFilterForm.getField("kupciVrsta").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciNdrzava"))) {
			kupciActivityFilterForm.getField("kupciNdrzava").setValue(null);
		}
		if (Objects.nonNull(kupciActivityFilterForm.getField("kupciKodaJezika"))) {
			kupciActivityFilterForm.getField("kupciKodaJezika").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void setSearchButtonEnterKeyClickShortcut() {
		// Uses searchButtonsLayout from initLayout. Together with removeSearchButtonClickShortcut
		// below, this lets the presenter switch the Enter key shortcut on and off.
		searchButtonsLayout.getSearchButton().addEnterShortcutListener();
	}	
	
	@Override
	public void removeSearchButtonClickShortcut() {
		searchButtonsLayout.getSearchButton().removeEnterShortcutListener();
	}
	
	public OwnerActivityTableViewImpl getOwnerActivityTableView() {
		// Returns null if addOwnerActivityTable has not run.
		return ownerActivityTableViewImpl;
	}
	
	@Override
	public void setKupciActivityFilterDataSource(VKupciActivity kupciActivityFilterData) {
		// Rebinds the existing form fields to the new bean. The field creator built in init still
		// refers to the bean it was given then.
		kupciActivityFilterForm.setItemDataSource(kupciActivityFilterData);
	}
	
}
