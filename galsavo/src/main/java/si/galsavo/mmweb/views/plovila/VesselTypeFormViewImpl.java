/*
 * Builds the Vaadin window that edits one Nntip. init binds the entity into a BeanFieldGroup and
 * hands that group to a FieldCreator, which makes one bound component per property. Those
 * components go into a two-column grid, followed by cancel, delete and confirm buttons built on
 * the presenter event bus. Apart from the message and close methods, every other method reads
 * fields that init sets, so init has to run first.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselTypeFormViewImpl extends BaseViewWindowImpl implements VesselTypeFormView {
	
	/**
	 * Bound form created in init; the sifra and opis setters look their fields up through it by
	 * property id.
	 */
	private BeanFieldGroup<Nntip> nntipForm;
	/**
	 * Creates components bound to nntipForm, drawing choices from the data sources map passed to
	 * init.
	 */
	private FieldCreator<Nntip> nntipFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public VesselTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);		
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nntip nntip, Map<String, ListDataSource<?>> dataSources) {
		initFormsAndFieldCreators(nntip, dataSources);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nntip nntip, Map<String, ListDataSource<?>> dataSources) {
		nntipForm = getProxy().getWebUtilityManager().createFormForBean(Nntip.class, nntip);
		nntipFieldCreator = new FieldCreator<Nntip>(Nntip.class, nntipForm, dataSources, getPresenterEventBus(), nntip, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The placements below use columns 0 and 1 and rows 0 through 8, which matches the 2 by 9
		// size requested here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 9, getProxy().getStyleGenerator());
		
		Component sifraField = nntipFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nntipFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nntipFieldCreator.createComponentByPropertyID("interniOpis");
		Component ntipTypeField = nntipFieldCreator.createComponentByPropertyID("nntipType");
		Component dolzinaField = nntipFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = nntipFieldCreator.createComponentByPropertyID("sirina");
		Component visinaField = nntipFieldCreator.createComponentByPropertyID("visina");
		Component underwaterHullFormulaField = nntipFieldCreator.createComponentByPropertyID("underwaterHullFormula");
		Component topSidesFormulaField = nntipFieldCreator.createComponentByPropertyID("topSidesFormula");
		Component barvaField = nntipFieldCreator.createComponentByPropertyID("barva");
		Component svgOblikaTopField = nntipFieldCreator.createComponentByPropertyID("svgOblikaTop");
		// Both svg fields span the whole row, so they take full width with a fixed 50-point
		// height.
		svgOblikaTopField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		svgOblikaTopField.setHeight(50f, Sizeable.Unit.POINTS);
		Component svgOblikaFrontField = nntipFieldCreator.createComponentByPropertyID("svgOblikaFront");
		svgOblikaFrontField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		svgOblikaFrontField.setHeight(50f, Sizeable.Unit.POINTS);
		Component berthReservationDefaultField =
				nntipFieldCreator.createComponentByPropertyID("berthReservationDefault");
		Component roomReservationDefaultField =
				nntipFieldCreator.createComponentByPropertyID("roomReservationDefault");
		Component portalField = nntipFieldCreator.createComponentByPropertyID("portal");

		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(opisField, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row);
		contentGrid.addComponent(ntipTypeField, 1, row);
		row++;
		contentGrid.addComponent(dolzinaField, 0, row);
		contentGrid.addComponent(sirinaField, 1, row);
		row++;
		contentGrid.addComponent(visinaField, 0, row);
		contentGrid.addComponent(barvaField, 1, row);
		row++;
		contentGrid.addComponent(underwaterHullFormulaField, 0, row);
		contentGrid.addComponent(topSidesFormulaField, 1, row);
		row++;
		// A cell range from column 0 to column 1 in one row makes this component span the grid
		// width.
		contentGrid.addComponent(svgOblikaTopField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(svgOblikaFrontField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(berthReservationDefaultField, 0, row);
		contentGrid.addComponent(roomReservationDefaultField, 1, row);
		row++;
		contentGrid.addComponent(portalField, 0, row);

		// The buttons are built with the presenter event bus and locale; the array picks the three
		// types, and setDeleteButtonEnabled later looks one of them up.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[]{ CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });

		// The grid is added before the buttons, so the buttons follow the fields in the window
		// layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String errorMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errorMsg);
	}
	
	@Override
	public void showNotification(String message) {
		// Warnings and errors go through the window manager with the event bus, but notifications
		// use Vaadin's static tray popup directly.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// getField returns the field the form bound to this property id, so nntipForm must already
		// exist from init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Same lookup as the marker methods; only the enabled state changes, and the bound value
		// stays as it is.
		nntipForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Looks up the delete button by type in the layout that initLayout built.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
}
