/*
 * Mobile reports menu that starts with no buttons and gains one each time
 * addNavigationButtonForProgramType is called. Each button keeps its own program type and posts a
 * ShowReportSelectionViewEvent carrying it on the presenter bus. Its content is replaced by a
 * CssLayout holding a single button group.
 */
package si.galsavo.mmwebmobile.views.menu;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.NavigationButton;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.ui.CssLayout;

import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;

public class ReportsMenuViewImplMobile extends BaseViewNavigationImplMobile implements ReportsMenuView {
	
	/**
	 * Created in initLayout; every added button is appended here, so adding requires construction
	 * to have finished.
	 */
	private VerticalComponentGroup buttons;
	
	public ReportsMenuViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		initLayout();
	}
	
	private void initLayout() {
		buttons = new VerticalComponentGroup();
		
		CssLayout content = new CssLayout();
		content.addComponent(buttons);
		setContent(content);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void addNavigationButtonForProgramType(Kategorije.ProgramType programType) {
		// The caption is the translation of the type's key; calling this twice with the same type
		// adds two identical buttons.
		NavigationButton button = new NavigationButton(getProxy().getTranslation(programType.getTransKey()));
		button.addClickListener(new NavigationButton.NavigationButtonClickListener() {
			
			@Override
			public void buttonClick(NavigationButton.NavigationButtonClickEvent event) {
				// The anonymous listener captures programType, so each button posts its own type.
				getPresenterEventBus().post(new ReportEvents.ShowReportSelectionViewEvent(programType));
			}
		});
		buttons.addComponent(button);
	}
	
	@Override
	public void showReportSelectionView(Porocila porocilaFilterData) {
		// Passes the filter on with the presenter bus so the selection screen can post to it.
		getProxy().getViewShowerMobile().showReportSelectionView(getPresenterEventBus(), porocilaFilterData);
	}
	
}
