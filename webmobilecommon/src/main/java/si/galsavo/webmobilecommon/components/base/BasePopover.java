/*
 * Builds a fixed-size popover whose content is a NavigationView with the given caption and a close
 * button on the right. Callers put their body into that view through setPopoverContent instead of
 * replacing the popover content.
 */
package si.galsavo.webmobilecommon.components.base;

import com.vaadin.addon.touchkit.ui.NavigationView;
import com.vaadin.addon.touchkit.ui.Popover;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;

import si.galsavo.webcommon.uiutils.button.CloseButton;
import si.galsavo.webmobilecommon.enums.Const;

public class BasePopover extends Popover {

	private NavigationView navigationView;
	private CloseButton closeButton;

	public BasePopover(String caption) {
		navigationView = new NavigationView();
		navigationView.setCaption(caption);
		closeButton = new CloseButton(null, "");
		closeButton.addClickListener(closeButtonClickListener);
		navigationView.setRightComponent(closeButton);
		
		setHeight(Const.POPOVER_HEIGHT, Unit.POINTS);
		setWidth(Const.POPOVER_WIDTH,Unit.POINTS);
		setContent(navigationView);
	}

	public void setPopoverContent(Component content) {
		navigationView.setContent(content);
	}
	
	protected NavigationView getNavigationView(){
		return navigationView;
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it, even though it is declared further down.
	 */
	private Button.ClickListener closeButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			close();
		}
	};
	
	/**
	 * Keeps the close button's visibility in step with the window's closable flag, so a popover
	 * that cannot be closed shows no close button.
	 */
	@Override
	public void setClosable(boolean closable) {
		closeButton.setVisible(closable);
		super.setClosable(closable);
	}
	
}
