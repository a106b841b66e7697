/*
 * Shows one Nnprivez entity in a window as a bean-bound form: a FieldCreator builds each field by
 * property id, and the fields are placed in a grid, an amperages row and a notes row under a
 * one-entry submenu. Every user action (a double-click on a layout or a menu selection) is only
 * posted as an event on the presenter event bus, and the presenter answers through the setters and
 * show* methods. The show* methods pass the request and the same presenter bus to the proxy's view
 * shower. init must run before any other method, because the form, the field creator, the grid and
 * the attachments menu item stay null until it does.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.entities.VReservation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.BerthNoteEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Holds no logic of its own: what the view does comes either from events it posts or from calls
 * made on it through BerthInfoView.
 */
public class BerthInfoViewImpl extends BaseViewWindowImpl implements BerthInfoView {

	/**
	 * Created once in initFormsAndFieldCreators; every later lookup by property id and every
	 * rebinding of the entity goes through it.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreator<Nnprivez> nnprivezFieldCreator;
	/**
	 * Kept as a field so the replace*WithDualMeasureComponent methods can swap cells after the
	 * layout has been built.
	 */
	private GridLayout nnprivezContentGrid;
	/**
	 * Set only while getMenuBar runs inside initLayout, so setAttachmentsOptionVisible needs init
	 * to have completed.
	 */
	private MenuBar.MenuItem attachmentsMi;

	/**
	 * Builds no components; the UI exists only after init is called.
	 */
	public BerthInfoViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, false, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist first, because initLayout asks the field creator
		// for every component.
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		// Binds the creator to the same form and entity, so each component it returns is already a
		// bound field of nnprivezForm.
		nnprivezFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezForm, dataSourceMap,
				getPresenterEventBus(), nnprivez, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The outer layout gives the margin, and the inner layout from the utility manager gives
		// the border.
		VerticalLayout contentWrapper = new VerticalLayout();
		contentWrapper.setSizeFull();
		contentWrapper.setMargin(true);

		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		contentWrapper.addComponent(content);

		// Three columns and four rows give 12 cells; the ten components added below fill them in
		// reading order: objekt, NPriveza and kategorija in row 0, then limit/sort, dolzina and
		// sirina in row 1, then visina, globina and timberBeamWidth in row 2, with weight alone in
		// row 3.
		nnprivezContentGrid = new GridLayout(3, 4);
		nnprivezContentGrid.setSpacing(true);
		// A double-click anywhere in the grid opens editing, the same as the first menu item.
		nnprivezContentGrid.addLayoutClickListener(nnprivezLayoutClickListener);
		content.addComponent(nnprivezContentGrid);

		Component objektField = nnprivezFieldCreator.createComponentByPropertyID("objekt");
		Component nPrivezaField = nnprivezFieldCreator.createComponentByPropertyID("NPriveza");
		Component kategorijaField = nnprivezFieldCreator.createComponentByPropertyID("kategorija");

		Component dolzinaField = nnprivezFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nnprivezFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nnprivezFieldCreator.createComponentByPropertyID("visina");

		Component globinaField = nnprivezFieldCreator.createComponentByPropertyID("globina");
		Component timberBeamWidthField = nnprivezFieldCreator.createComponentByPropertyID("timberBeamWidth");
		Component weightField = nnprivezFieldCreator.createComponentByPropertyID("weight");

		// The argument order decides each component's cell, so moving one argument shifts every
		// component after it.
		nnprivezContentGrid.addComponents(objektField, nPrivezaField, kategorijaField, getLimitSortLayout(), dolzinaField, 
				sirinaField, visinaField, globinaField, timberBeamWidthField, weightField);

		content.addComponent(getAttachmentsAmperagesLayout());
		content.addComponent(getNoteLayout());
		// getMenuBar is called here, which is the point where attachmentsMi gets assigned.
		getLayout().addComponents(getMenuBar(), contentWrapper);
	}

	/**
	 * Field initializers run as soon as the superclass constructor returns, so this and the other
	 * listeners and commands exist before init attaches them.
	 */
	private LayoutEvents.LayoutClickListener nnprivezLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored, so clicking into a field does not open the editor.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new BerthEvents.EditBerthEvent());
			}
		}
	};

	/**
	 * Places limit and sort side by side so that together they take up a single grid cell, with
	 * fixed widths in points.
	 */
	private HorizontalLayout getLimitSortLayout() {
		Component limitField = nnprivezFieldCreator.createComponentByPropertyID("limit");
		limitField.setWidth(60, Sizeable.Unit.POINTS);

		Component sortField = nnprivezFieldCreator.createComponentByPropertyID("sort");
		sortField.setWidth(65, Sizeable.Unit.POINTS);

		HorizontalLayout limitSortLayout = new HorizontalLayout();
		limitSortLayout.setSpacing(true);
		limitSortLayout.addComponents(limitField, sortField);
		return limitSortLayout;
	}

	private HorizontalLayout getAttachmentsAmperagesLayout() {
		// The field is bound to the form, so setAttachmentsAmperagesFieldValue later reaches this
		// same component through nnprivezForm.
		Component attachmentsAmperagesField = nnprivezFieldCreator.createComponentByPropertyID("attachmentsAmperages");
		attachmentsAmperagesField.setWidth(400, Sizeable.Unit.POINTS);

		HorizontalLayout amperagesLayout = new HorizontalLayout();
		amperagesLayout.addComponent(attachmentsAmperagesField);
		// A double-click here has the same effect as the attachments menu item.
		amperagesLayout.addLayoutClickListener(amperagesClickListener);
		
		return amperagesLayout;
	}
	
	private LayoutEvents.LayoutClickListener amperagesClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentManagerViewEvent());
			}
		}
	};

	private VerticalLayout getNoteLayout() {
		Component notesTA = nnprivezFieldCreator.createComponentByPropertyID("notes");
		// The percentage height is measured against noteLayout, which spans the full width of the
		// content layout.
		notesTA.setHeight(100, Sizeable.Unit.PERCENTAGE);

		VerticalLayout noteLayout = new VerticalLayout();
		noteLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		noteLayout.addComponent(notesTA);
		noteLayout.addLayoutClickListener(noteLayoutClickListener);
		return noteLayout;
	}

	/**
	 * Posts the same event as the notes menu item.
	 */
	private LayoutEvents.LayoutClickListener noteLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new BerthNoteEvents.ShowBerthNoteManagerViewEvent());
			}
		}
	};
	

	/**
	 * With auto-open on, the submenu opens on hover; each caption comes from a translation key,
	 * and each item's command posts exactly one event.
	 */
	private MenuBar getMenuBar() {
		MenuBar menuBar = new MenuBar();
		menuBar.setAutoOpen(true);
		menuBar.setStyleName("submenubar");
		menuBar.setSizeFull();

		MenuBar.MenuItem berthMenuItem 	= menuBar.addItem(getProxy().getTranslation("PROPERTY_NP"), null);
		berthMenuItem.addItem(getProxy().getTranslation("DETAIL_NP"), detailsCommand);
		berthMenuItem.addItem(getProxy().getTranslation("EVENT_NP"), eventHistoryCommand);
		berthMenuItem.addItem(getProxy().getTranslation("RESERVATIONS_MANAGEMENT"), reservationManagementCommand);
		berthMenuItem.addItem(getProxy().getTranslation("NOTE_NP"), notesCommand);
		berthMenuItem.addItem(getProxy().getTranslation("REVIEW_NP"), reviewsCommand);
		berthMenuItem.addItem(getProxy().getTranslation("FILE_NP"), filesCommand);
		// The only item whose reference is kept, so that it alone can be hidden later.
		attachmentsMi = berthMenuItem.addItem(getProxy().getTranslation("ATTACHMENT_NP"),attachmentsCommand);
		berthMenuItem.addItem(getProxy().getTranslation("SUBLEASE_NP"), subleasesCommand);
		berthMenuItem.addItem(getProxy().getTranslation("BERTH_OWNERS"), berthOwnersCommand);
		berthMenuItem.addItem(getProxy().getTranslation("MAINTENANCE_NS"), maintenanceCommand);
		berthMenuItem.addItem(getProxy().getTranslation("CONTRACT_NP"), contractsCommand);
		return menuBar;
	}

	/**
	 * Posts the same event as a double-click on the field grid.
	 */
	private MenuBar.Command detailsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.EditBerthEvent());
		}
	};

	private MenuBar.Command eventHistoryCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowEventViewEvent());
		}
	};

	private MenuBar.Command reservationManagementCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationsManagementViewEvent());
		}
	};
	
	private MenuBar.Command notesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthNoteEvents.ShowBerthNoteManagerViewEvent());
		}
	};

	private MenuBar.Command reviewsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthReviewManagerViewEvent());
		}
	};

	private MenuBar.Command filesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthFileEvents.ShowBerthFileManagerViewEvent());
		}
	};

	private MenuBar.Command attachmentsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentManagerViewEvent());
		}
	};

	private MenuBar.Command subleasesCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		}
	};

	private MenuBar.Command berthOwnersCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthOwnerManagerViewEvent());
		}
	};

	private MenuBar.Command maintenanceCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthMaintenanceManagerViewEvent());
		}
	};

	private MenuBar.Command contractsCommand = new MenuBar.Command() {
		@Override
		public void menuSelected(MenuBar.MenuItem selectedItem) {
			getPresenterEventBus().post(new ContractEvents.ShowContractManagerExtendedViewEvent());
		}
	};

	@Override
	public void setNnprivezFormDataSource(Nnprivez nnprivez) {
		// Rebinds the existing fields to another entity instance; no components are created or
		// rearranged.
		nnprivezForm.setItemDataSource(nnprivez);
	}

	@Override
	public void setBerthBasicActionsVisible(boolean visible) {

	}

	@Override
	public void setAttachmentsOptionVisible(boolean visible) {
		// Would fail with a NullPointerException if called before init, because the item is only
		// created by getMenuBar.
		attachmentsMi.setVisible(visible);
	}

	
	/**
	 * The cast needs the field created for attachmentsAmperages to be a TextField; any other field
	 * type raises ClassCastException.
	 */
	@Override
	public void setAttachmentsAmperagesFieldValue(String value) {
		((TextField)nnprivezForm.getField("attachmentsAmperages")).setValue(value);

	}

	/**
	 * As above, the notes field must be a TextArea for the cast to work.
	 */
	@Override
	public void setNotesFieldValue(String value) {
		((TextArea)nnprivezForm.getField("notes")).setValue(value);
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property bound in nnprivezForm; for an unbound id getField returns null
		// and this call throws.
		nnprivezForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Replaces the grid component bound to dolzina with a dual-measure component, passing the
		// flag through; the four methods below are the same except for the property id.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "dolzina",
				nnprivezForm, nnprivezContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "sirina",
				nnprivezForm, nnprivezContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "visina",
				nnprivezForm, nnprivezContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceGlobinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "globina",
				nnprivezForm, nnprivezContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	@Override
	public void replaceTimberBeamWidthWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// timberBeamWidth is swapped the same way; weight has no such method.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), "timberBeamWidth",
				nnprivezForm, nnprivezContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void showBerthFormView(Nnprivez nnprivez) {
		// Each show method here only forwards its filter data, together with this view's presenter
		// bus, to the view shower.
		getProxy().getViewShower().showBerthFormView(getPresenterEventBus(), nnprivez);
	}
	
	@Override
	public void showEventView(VDogodki dogodkiFilterData, Class<?> callerClass) {
		getProxy().getViewShower().showEventView(getPresenterEventBus(), dogodkiFilterData, callerClass);
	}
	
	@Override
	public void showBerthNoteManagerView(VPrivezibelezke priveziBelezkeFilterData) {
		getProxy().getViewShower().showBerthNoteManagerView(getPresenterEventBus(), priveziBelezkeFilterData);
	}
	
	@Override
	public void showBerthReviewManagerView(Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		getProxy().getViewShower().showBerthReviewManagerView(getPresenterEventBus(), callerClass, preglediPrivezFilterData);
	}
	
	@Override
	public void showReservationManagementView(Class<?> callerClass, VReservation reservationFilterData) {
		// The call adds a constant false argument, which the interface method does not expose.
		getProxy().getViewShower().showReservationManagementView(getPresenterEventBus(), callerClass, reservationFilterData, false);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}

	@Override
	public void showBerthOwnerManagerView(VBerthOwner berthOwnerFilterData) {
		// The view shower receives a third argument that is always null here.
		getProxy().getViewShower().showBerthOwnerManagerView(getPresenterEventBus(), berthOwnerFilterData, null);
	}

	@Override
	public void showBerthFileManagerView(VDatotekePrivezov datotekePrivezovFilterData) {
		getProxy().getViewShower().showBerthFileManagerView(getPresenterEventBus(), datotekePrivezovFilterData);
	}

	@Override
	public void showBerthMaintenanceManagerView(BerthMaintenance berthMaintenanceFilterData) {
		getProxy().getViewShower().showBerthMaintenanceManagerView(getPresenterEventBus(), berthMaintenanceFilterData);
	}

	@Override
	public void showContractManagerExtendedView(VPogodbe contractFilterData) {
		getProxy().getViewShower().showContractManagerExtendedView(getPresenterEventBus(), contractFilterData);
	}
	
	@Override
	public void showAttachmentManagerView(VNnpriklj nnprikljFilterData) {
		// Posted both from the attachments menu item and from a double-click on the amperages row.
		getProxy().getViewShower().showAttachmentManagerView(getPresenterEventBus(), nnprikljFilterData);		
	}
}
