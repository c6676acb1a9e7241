/*
 * Advances bannerIndex one step, wrapping back to zero after the last banner, then messages
 * bannerHandler to scroll the pager; it does nothing without a pager or with no banners.
 */
package com.telsario.edu.stu.ui;

class BannerRotateTask implements Runnable {
	final FindTchFragment fragment;

	BannerRotateTask(FindTchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (this.fragment.bannerPager != null) {
			synchronized (this.fragment.bannerPager) {
				if (this.fragment.banners != null && this.fragment.banners.size() > 0) {
					// With 3 banners, index 2 becomes (2 + 1) % 3 = 0.
					this.fragment.bannerIndex = (this.fragment.bannerIndex + 1) % this.fragment.banners.size();
					this.fragment.bannerHandler.obtainMessage().sendToTarget();
				}
			}
		}

	}
}
