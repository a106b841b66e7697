package si.galsavo.mm.ejb;

import si.galsavo.common.utils.ImageUtils;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ImageEJB extends BaseEJB {

	public byte[] resizeImageByteData(byte[] imageData, String extension, Integer width, Integer height) {
		return ImageUtils.resizeImageByteData(imageData, extension, width, height);
	}
}
