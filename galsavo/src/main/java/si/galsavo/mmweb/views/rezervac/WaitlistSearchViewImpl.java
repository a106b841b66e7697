/*
 * Builds the waitlist search window: a bordered filter form bound to a VWaitlist filter bean, laid
 * out in four rows of components created by property id, followed by a search buttons layout that
 * talks over the presenter event bus. init must run before any of the field accessors (clear,
 * enable, visible, area and berth updates), since they all read the field group it creates.
 * addWaitlistTable creates a results table with its own local event bus and a
 * WaitlistTablePresenter, and appends the table below the buttons. The area and berth combo boxes
 * are refilled from outside through updateAreaField and updateIdPrivezField.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VWaitlist;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class WaitlistSearchViewImpl extends BaseViewWindowImpl implements WaitlistSearchView {

	/**
	 * Field group for the filter bean; null until init, so every by-id accessor below assumes init
	 * has already run.
	 */
	private BeanFieldGroup<VWaitlist> waitlistFilterForm;
	/**
	 * Creates each filter component from a VWaitlist property id, using this form and the data
	 * sources handed to init.
	 */
	private FieldCreator<VWaitlist> waitlistFilterFieldCreator;
	
	/**
	 * Set only by addWaitlistTable, so getWaitlistTableView returns null until that method has
	 * been called.
	 */
	private WaitlistTableViewImpl waitlistTableViewImpl;
	
	public WaitlistSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VWaitlist waitlistFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The form and field creator must exist before the layout, because initLayout asks the
		// field creator for every component.
		initFormsAndFieldCreators(waitlistFilterData, listDataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VWaitlist waitlistFilterData, Map<String, ListDataSource<?>> listDataSourceMap) {
		// The same waitlistFilterData object is handed to both the field group and the field
		// creator, so both work on one bean.
		waitlistFilterForm = getProxy().getWebUtilityManager().createFormForBean(VWaitlist.class, waitlistFilterData);
		waitlistFilterFieldCreator = new FieldCreator<>(VWaitlist.class, waitlistFilterForm, listDataSourceMap, getPresenterEventBus(), waitlistFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Filter rows live inside this bordered layout; the search buttons and any results table
		// are added to the window layout after it, outside the border.
		VerticalLayout contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(contentLayout);
		
		// First row: location, type, area, berth and the two stay-length bounds, created in the
		// order they appear on screen.
		Component nnlocationIdField = waitlistFilterFieldCreator.createComponentByPropertyID("nnlocationId");		
		Component idTypeField = waitlistFilterFieldCreator.createComponentByPropertyID("idType");
		Component areaField = waitlistFilterFieldCreator.createComponentByPropertyID("area");
		Component idPrivezField = waitlistFilterFieldCreator.createComponentByPropertyID("idPrivez");
		Component lengthOfStayFromField = waitlistFilterFieldCreator.createComponentByPropertyID("lengthOfStayFrom");
		Component lengthOfStayToField = waitlistFilterFieldCreator.createComponentByPropertyID("lengthOfStayTo");
		
		HorizontalLayout firstRowLayout = new HorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(nnlocationIdField, idTypeField, areaField, idPrivezField, lengthOfStayFromField, lengthOfStayToField);
		contentLayout.addComponent(firstRowLayout);
		
		// Second row: the date range, owner, owner type, boat name and status.
		Component dateFromFilterField = waitlistFilterFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = waitlistFilterFieldCreator.createComponentByPropertyID("dateToFilter");
		Component ownerField = waitlistFilterFieldCreator.createComponentByPropertyID("owner");
		Component ownerTypeField = waitlistFilterFieldCreator.createComponentByPropertyID("ownerType");
		Component boatNameField = waitlistFilterFieldCreator.createComponentByPropertyID("boatName");
		Component statusField = waitlistFilterFieldCreator.createComponentByPropertyID("status");
		
		HorizontalLayout secondRowLayout = new HorizontalLayout();
		secondRowLayout.setSpacing(true);
		secondRowLayout.addComponents(dateFromFilterField, dateToFilterField, ownerField, ownerTypeField, boatNameField, statusField);
		contentLayout.addComponent(secondRowLayout);
		
		Component boatLengthFromField = waitlistFilterFieldCreator.createComponentByPropertyID("boatLengthFrom");
		// Appends the lowercased FROM_PR translation to the generated caption, so with a caption
		// "Length" and a translation "From" the field reads "Length from"; each length, width and
		// draught bound gets FROM_PR or TO_PR so the two ends of a range can be told apart.
		boatLengthFromField.setCaption(boatLengthFromField.getCaption() + " " + getProxy().getTranslation("FROM_PR").toLowerCase());
		Component boatLengthToField = waitlistFilterFieldCreator.createComponentByPropertyID("boatLengthTo");
		boatLengthToField.setCaption(boatLengthToField.getCaption() + " " + getProxy().getTranslation("TO_PR").toLowerCase());
		Component boatWidthFromField = waitlistFilterFieldCreator.createComponentByPropertyID("boatWidthFrom");
		boatWidthFromField.setCaption(boatWidthFromField.getCaption() + " " + getProxy().getTranslation("FROM_PR").toLowerCase());
		Component boatWidthToField = waitlistFilterFieldCreator.createComponentByPropertyID("boatWidthTo");
		boatWidthToField.setCaption(boatWidthToField.getCaption() + " " + getProxy().getTranslation("TO_PR").toLowerCase());
		Component boatDraughtFromField = waitlistFilterFieldCreator.createComponentByPropertyID("boatDraughtFrom");
		boatDraughtFromField.setCaption(boatDraughtFromField.getCaption() + " " + getProxy().getTranslation("FROM_PR").toLowerCase());
		Component boatDraughtToField = waitlistFilterFieldCreator.createComponentByPropertyID("boatDraughtTo");
		boatDraughtToField.setCaption(boatDraughtToField.getCaption() + " " + getProxy().getTranslation("TO_PR").toLowerCase());
		
		HorizontalLayout thirdRowLayout = new HorizontalLayout();
		thirdRowLayout.setSpacing(true);
		thirdRowLayout.addComponents(boatLengthFromField, boatLengthToField, boatWidthFromField, boatWidthToField, boatDraughtFromField, boatDraughtToField);
		contentLayout.addComponent(thirdRowLayout);
		
		// The fourth row holds only this one field.
		Component berthLengthDescField = waitlistFilterFieldCreator.createComponentByPropertyID("berthLengthDesc");
		
		HorizontalLayout fourthRowLayout = new HorizontalLayout();
		fourthRowLayout.setSpacing(true);
		fourthRowLayout.addComponents(berthLengthDescField);
		contentLayout.addComponent(fourthRowLayout);
		
		// Added to the window layout rather than to the bordered content layout, so the buttons
		// sit below the filter border.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public void closeView() {
		this.close();
	}


	@Override
	public WaitlistTablePresenter addWaitlistTable(ProxyData proxyData, VWaitlist waitlistFilterData) {
		// This fresh bus connects only the table view and its presenter, which keeps table events
		// off the window's presenter bus; that presenter bus is passed to the table presenter as
		// its global bus.
		EventBus searchTableViewEventBusLocal = new EventBus();
		waitlistTableViewImpl = new WaitlistTableViewImpl(searchTableViewEventBusLocal, getProxy());
		// The presenter's constructor initialises the table view (id column, page size, cell
		// styles) before the table is added to the layout.
		WaitlistTablePresenter waitlistTablePresenter = new WaitlistTablePresenter(getPresenterEventBus(), searchTableViewEventBusLocal, proxyData, waitlistTableViewImpl, waitlistFilterData);
		// Appended after the search buttons, so results appear below them; a second call adds
		// another table and repoints waitlistTableViewImpl to it.
		getLayout().addComponent(waitlistTableViewImpl.getLazyCustomTable());
		return waitlistTablePresenter;
	}
	
	public WaitlistTableViewImpl getWaitlistTableView() {
		return waitlistTableViewImpl;
	}

	@Override
	public void showResultsOnSearch() {
	}

	@Override
	public void clearFieldValueById(String fieldId) {
		// Setting null empties the field; fieldId must name a property that has a field in this
		// form.
		waitlistFilterForm.getField(fieldId).setValue(null);
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		waitlistFilterForm.getField(fieldId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		waitlistFilterForm.getField(fieldId).setVisible(visible);
	}

	/**
	 * Replaces the area combo box items with the given objects, using String item ids; the cast
	 * requires the area field to be a BasicComboBox.
	 */
	@Override
	public void updateAreaField(List<Nnobjekt> areaList) {
		((BasicComboBox) waitlistFilterForm.getField("area")).updateBeanContainer(areaList, Nnobjekt.class, String.class);
	}

	/**
	 * Same as the area update, but for berths, with Long item ids.
	 */
	@Override
	public void updateIdPrivezField(List<Nnprivez> berthList) {
		((BasicComboBox) waitlistFilterForm.getField("idPrivez")).updateBeanContainer(berthList, Nnprivez.class, Long.class);
	}

}
