/*
 * Shows one achievement toast that starts hidden 84 dp above its resting place. showNext fades it
 * in, then startItemAnim sets the name and slides it down. countDown then holds it for two
 * seconds, after which the view jumps back up, clears isShowing and calls onAnimEnd on the
 * ToastCallback. dismiss fades it out and moves it back up without touching isShowing or the
 * callback. Tapping the content opens the achievement list through TapAchievementInternal.
 */
package com.taptap.sdk.achievement.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.taptap.sdk.achievement.R
import com.taptap.sdk.achievement.bean.AchievementInfo
import com.taptap.sdk.achievement.internal.TapAchievementInternal
import com.taptap.sdk.kit.internal.logInfo
import com.taptap.sdk.kit.internal.extensions.toPx
import com.taptap.sdk.kit.internal.utils.localize.TapLocalizeUtil

internal class AchievementToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Negative offset in pixels that places the view above its resting position; every reset
     * returns translationY to this value.
     */
    private val originTranslationY = (-84f).toPx()
    private lateinit var achievementName: TextView
    private lateinit var achievementTips: TextView
    private lateinit var achievementIcon: ImageView
    /**
     * Set true by showNext and cleared only when the countdown finishes, so dismiss alone leaves
     * it true.
     */
    var isShowing = false

    private var toastCallback: ToastCallback? = null

    init {
        inflate(context, R.layout.layout_achievement_toast, this)
        setBackgroundColor(Color.TRANSPARENT)

        // The non-null assertions make construction fail at once if the layout lacks any of these
        // ids.
        achievementName = findViewById<TextView>(R.id.achv_toast_achievement_name)!!
        achievementTips = findViewById<TextView>(R.id.achv_toast_achievement_tips)!!
        achievementIcon = findViewById<ImageView>(R.id.achv_toast_icon)!!
        achievementTips.text = TapLocalizeUtil.getLocalizedString(R.string.achievement_tips_text)
        translationY = originTranslationY.toFloat()

        // Tapping the toast opens the achievement list
        this.findViewById<View?>(R.id.achv_toast_content)?.setOnClickListener {
            TapAchievementInternal.showAchievements()
        }
    }

    fun setToastCallback(toastCallback: ToastCallback?) {
        this.toastCallback = toastCallback
    }

    /**
     * The interval equals the duration, so ticks only log and onFinish does all the work: it
     * resets position and flag before calling onAnimEnd.
     */
    private fun countDown() {
        object : CountDownTimer(
            DURATION_INTERVAL_IN_QUEUE, DURATION_INTERVAL_IN_QUEUE
        ) {

            override fun onFinish() {
                logInfo("countDown onFinish")
                isShowing = false
                translationY = originTranslationY.toFloat()
                toastCallback?.onAnimEnd()
            }

            override fun onTick(current: Long) {
                logInfo("countDown onTick: current=${current}")
            }

        }.start()
    }

    private fun startItemAnim(info: AchievementInfo) {
        achievementName.text = info.name

        // Slides from originTranslationY to 0 in 200 ms; e.g. halfway through, the view sits about
        // half its offset above rest.
        ValueAnimator.ofInt(originTranslationY, 0).setDuration(DURATION_CIRCLE_IN).apply {
            addUpdateListener {
                translationY = (it.animatedValue as Int).toFloat()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    countDown()
                }
            })
            start()
        }
    }

    fun dismiss() {
        // Alpha runs 100 to 0 as ints divided by 100f, e.g. 50 gives 0.5. Alpha stays 0 afterwards
        // until showNext animates it back from 0.
        ValueAnimator.ofInt(100, 0).setDuration(DURATION_DISMISS).apply {
            addUpdateListener {
                alpha = (it.animatedValue as Int) / 100f
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    translationY = originTranslationY.toFloat()
                }
            })
        }.start()
    }

    fun showNext(achievementInfo: AchievementInfo) {
        isShowing = true
        // The fade runs while the view is still offset above, and the slide only starts once the
        // fade ends.
        ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_CIRCLE_OUT).apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startItemAnim(achievementInfo)
                }
            })
            start()
        }
    }

    companion object {
        private const val DURATION_DISMISS = 300L
        private const val DURATION_CIRCLE_IN = 200L
        private const val DURATION_CIRCLE_OUT = 300L
        private const val DURATION_INTERVAL_IN_QUEUE = 2000L
    }
}
