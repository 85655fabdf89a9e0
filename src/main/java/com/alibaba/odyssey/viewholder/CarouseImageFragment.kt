/*
 * Shows one carousel image in a fragment. newInstance puts the URL into the arguments bundle, and
 * onCreate reads it back. onCreateView inflates the page layout and passes the image view and URL
 * to the ImageMagician artifact, which loads the picture.
 */
package com.alibaba.odyssey.viewholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import unnamed.LayoutIds
import unnamed.ViewIds

class CarouseImageFragment : Fragment() {
    private var imageView: ImageView? = null
    private var imageUrl: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取传递过来的参数
        arguments?.let {
            // Without arguments, imageUrl stays null and is still passed to the loader.
            imageUrl = it.getString(ARG_IMAGE_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 加载布局文件
        val view: View = inflater.inflate(LayoutIds.feed_item_carousel_pager_item, container, false)
        // 绑定图像视图
        imageView = view.findViewById(ViewIds.iv_image)
        // Looked up by the "IMAGE" key and cast directly, so a different artifact type throws at
        // view creation.
        val imageMagician: ImageMagician =
            Doraemon.getArtifact("IMAGE") as ImageMagician
        imageMagician.setImageDrawable(imageView, imageUrl, null)

        return view
    }

    companion object {
        private const val ARG_IMAGE_URL = "image_url"

        @JvmStatic
        fun newInstance(imageUrl: String): CarouseImageFragment {
            val fragment = CarouseImageFragment()
            val args = Bundle()
            args.putString(ARG_IMAGE_URL, imageUrl)
            // Passing the URL through arguments lets the framework restore it when it recreates
            // the fragment.
            fragment.setArguments(args)
            return fragment
        }
    }
}
