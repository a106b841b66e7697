/*
 * Builds a Vaadin window form for editing one BerthOwner bean. init binds the bean to a
 * BeanFieldGroup, creates its fields through a FieldCreator, and lays them out in a grid with
 * owner and berth search buttons and a button row. The view handles no user actions itself:
 * buttons and double-clicks post events to the presenter event bus, and the presenter drives the
 * view back through the setters and show methods. init must run before any setter, because the
 * setters read berthOwnerForm and commonButtonsLayout, which are assigned only there.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthOwnerFormViewImpl extends BaseViewWindowImpl implements BerthOwnerFormView {
	
	/**
	 * Bound to the bean passed to init; the setters look fields up by the property ids "type",
	 * "owner", "berth", "dateFrom" and "dateTo", so these must match the ids used when the fields
	 * are created.
	 */
	private BeanFieldGroup<BerthOwner> berthOwnerForm;	
	private FieldCreator<BerthOwner> berthOwnerFieldCreator;	
	/**
	 * Holds the last window returned by the view shower, or null if no search was shown, in which
	 * case the matching close method does nothing.
	 */
	private Window berthSearchView;
	private Window ownerSearchView;
	private ControlButton confirmAndCreateBoatContractButton;
	private CommonButtonsLayout commonButtonsLayout;

	public BerthOwnerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);		
	}

	@Override
	public void init(BerthOwner berthOwner, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which creates every component
		// through berthOwnerFieldCreator.
		initFormsAndFieldCreators(berthOwner, dataSourceMap);	
		initLayout();
	}
	
	private void initFormsAndFieldCreators(BerthOwner berthOwner, Map<String, ListDataSource<?>> dataSourceMap) {
		berthOwnerForm = getProxy().getWebUtilityManager().createFormForBean(BerthOwner.class, berthOwner);
		berthOwnerFieldCreator = new FieldCreator<>(BerthOwner.class, berthOwnerForm, dataSourceMap, 
				getPresenterEventBus(), berthOwner,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns and three rows: row 0 has type and the owner group spanning columns 1 to
		// 2; row 1 has the berth group, dateFrom and dateTo; row 2 has the comment spanning all
		// three columns.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 3, getProxy().getStyleGenerator());			
		Component typeField = berthOwnerFieldCreator.createComponentByPropertyID("type");
		Component dateFromField = berthOwnerFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = berthOwnerFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = berthOwnerFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(70, Sizeable.Unit.POINTS);
				
		int row = 0;
		contentGrid.addComponent(typeField, 0, row);
		// The owner group spans two columns because its field is set to 246 points wide, against
		// 111 points for the berth field.
		contentGrid.addComponent(getOwnerLayout(), 1, row, 2, row);
		
		++row;
		contentGrid.addComponent(getBerthLayout(), 0, row);
		contentGrid.addComponent(dateFromField, 1, row);
		contentGrid.addComponent(dateToField, 2, row);
		
		++row;
		contentGrid.addComponent(commentField, 0, row, 2, row);
		
		// Kept in a field so setDeleteButtonVisible can reach the delete button after layout.
		commonButtonsLayout = getButtonsLayout();
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getBerthLayout() {
		Component berthField = berthOwnerFieldCreator.createComponentByPropertyID("berth");
		berthField.setWidth(111, Sizeable.Unit.POINTS);
		
		// The button does not open the search itself; it posts ShowBerthSearchViewEvent on the
		// presenter bus, and the window opens when showBerthSearchView is called.
		SearchButton berthSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new BerthEvents.ShowBerthSearchViewEvent());
		
		HorizontalLayout berthLayout = new HorizontalLayout();
		berthLayout.setSpacing(true);
		berthLayout.addComponents(berthField, berthSearchButton);
		// Bottom alignment puts the button level with the field input rather than with its
		// caption.
		berthLayout.setComponentAlignment(berthSearchButton, Alignment.BOTTOM_LEFT);		
		return berthLayout;
	}
	
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = berthOwnerFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(246, Sizeable.Unit.POINTS);
		
		SearchButton ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerSearchViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);		
		// A double-click anywhere in the owner group, field or button area, posts
		// ShowOwnerInfoViewEvent with no owner id attached.
		ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
		return ownerLayout;
	}
	
	/**
	 * Initialised when the object is constructed, so it is already set when initLayout adds it to
	 * the owner group.
	 */
	LayoutEvents.LayoutClickListener ownerLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
	private CommonButtonsLayout getButtonsLayout() {
		// Creates the cancel, delete and confirm buttons, each posting its event on the presenter
		// bus.
		CommonButtonsLayout buttonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is always enabled here; whether it shows is controlled separately through
		// setDeleteButtonVisible.
		buttonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		// The extra button takes its caption from a translation key, posts
		// ConfirmBerthOwnerAndCreateBoatContractEvent, and is inserted directly after the delete
		// button.
		confirmAndCreateBoatContractButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_AND_CREATE_SHOW_BOAT_CONTRACT"),
				new BerthEvents.ConfirmBerthOwnerAndCreateBoatContractEvent());
		buttonsLayout.addButtonAfterCommonButton(CommonButtonType.DELETE, confirmAndCreateBoatContractButton);
		return buttonsLayout;
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);		
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setBerthFieldEnabled(boolean enabled) {
		// Disabling blocks manual input; the search button stays active, and setBerthFieldValue
		// can still fill the field.
		berthOwnerForm.getField("berth").setEnabled(enabled);
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		berthOwnerForm.getField("owner").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setConfirmAndCreateBoatContractButtonVisible(boolean visible) {
		confirmAndCreateBoatContractButton.setVisible(visible);		
	}
	
	@Override
	public void setTypeFieldInputRequired() {
		// Each of these required-input setters marks the bound field with the same utility call,
		// passing the field looked up by its property id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("type"));
	}
	
	@Override
	public void setBerthFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("berth"));
	}

	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("owner"));
	}
	
	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("dateFrom"));
	}
	
	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(berthOwnerForm.getField("dateTo"));
	}

	/**
	 * The berth and owner fields are cast to TextField, so these setters work only while
	 * FieldCreator builds those properties as text fields; any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setBerthFieldValue(String value) {
		((TextField) berthOwnerForm.getField("berth")).setValue(value);		
	}

	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) berthOwnerForm.getField("owner")).setValue(value);		
	}
	
	@Override
	public void showBerthSearchView(Nnprivez nnprivezFilterData) {
		 // A new empty Nnpomol is passed as the second filter, and the returned window is stored
		 // so closeBerthSearchView can close it.
		 berthSearchView = getProxy().getViewShower().showBerthSearchView(getPresenterEventBus(), nnprivezFilterData, new Nnpomol());
	}

	@Override
	public void closeBerthSearchView() {
		// The null check makes closing a no-op if the search window was never shown.
		if(Objects.nonNull(berthSearchView)) {
			berthSearchView.close();
		}
	}

	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		// The returned window is stored so closeOwnerSearchView can close it later.
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);
	}
	
	@Override
	public void closeOwnerSearchView() {
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}
	}

	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		// Returns the presenter of the opened vessel overview so the caller can work with that
		// view after it opens.
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);
	}
	
	@Override
	public void showContractManagerView(VPogodbe mPogodbeFilterData) {
		getProxy().getViewShower().showContractManagerView(getPresenterEventBus(), mPogodbeFilterData);
	}
}
