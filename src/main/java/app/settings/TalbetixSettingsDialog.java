/*
 * Bottom-sheet dialog for editing four drawing values: fixed gear, mobile gear, draw-point rate
 * and draw-point degree. onCreateView builds the binding. onViewCreated then maps each value onto
 * a zero-based seek bar within the mode's limits, pushes the values out once and attaches
 * listeners. Every seek bar change runs a setter that stores the value, updates its label and
 * reports all four values to the listener; a fixed gear change also clamps the mobile gear. Mode,
 * type and values survive recreation through saved state.
 */
package app.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.telemetry.FirebaseHelpers;

import kotlin.NoWhenBranchMatchedException;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.ScreenFragment;
import databinding.GearSettingDialogBinding;

public final class TalbetixSettingsDialog extends BottomSheetDialogFragment {

	/**
	 * Set only in onCreateView; every setter writes through it, so none may run before the view is
	 * created.
	 */
	public GearSettingDialogBinding binding;

	/**
	 * Picks the fixed gear range (50 to 150 for Inner, 20 to 100 for Outer) and the mobile gear's
	 * upper limit.
	 */
	public GearMode mode;


	/**
	 * 1 hides the drawing section, 2 hides the gear section, and any other value shows both.
	 */
	public int type;

	/**
	 * Every setter calls it, so it must be non-null by the time the view is created.
	 */
	public GearSettingListener listener;

	/**
	 * Current values. They start from the constructor, or the saved state, and are updated by the seek bars.
	 */
	public int fixedGear, mobileGear, drawPointRate, drawPointDegree;

	public TalbetixSettingsDialog(GearMode mode, int type, ScreenFragment listener, int fixedGear, int mobileGear, int drawPointRate, int drawPointDegree) {
		super();
		this.mode = mode;
		this.type = type;
		this.listener = listener;
		this.fixedGear = fixedGear;
		this.mobileGear = mobileGear;
		this.drawPointRate = drawPointRate;
		this.drawPointDegree = drawPointDegree;
	}

	/**
	 * For the fragment manager, which recreates the dialog after a rotation or a restored process;
	 * onCreate then takes the values back from the saved state and reports to the ScreenFragment the
	 * dialog was shown in.
	 */
	public TalbetixSettingsDialog() {
		// Placeholders; onCreate replaces all of them when saved state exists.
		this(GearMode.Inner, 1, null, 0, 0, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated dialog has saved state; a fresh one keeps the constructor's values.
		if (savedInstanceState != null) {
			// Restored by ordinal, so reordering the GearMode constants would restore the wrong
			// mode.
			mode = GearMode.values()[savedInstanceState.getInt("mode")];
			type = savedInstanceState.getInt("type");
			// The listener is not saved, so it is taken back from the parent fragment; the cast
			// throws unless that parent is a ScreenFragment.
			listener = (ScreenFragment) requireParentFragment();
			fixedGear = savedInstanceState.getInt("fixedGear");
			mobileGear = savedInstanceState.getInt("mobileGear");
			drawPointRate = savedInstanceState.getInt("drawPointRate");
			drawPointDegree = savedInstanceState.getInt("drawPointDegree");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mode", mode.ordinal());
		outState.putInt("type", type);
		outState.putInt("fixedGear", fixedGear);
		outState.putInt("mobileGear", mobileGear);
		outState.putInt("drawPointRate", drawPointRate);
		outState.putInt("drawPointDegree", drawPointDegree);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root is cast to LinearLayout for the binding below.
		View view = inflater.inflate(R.layout.fragment_gear_setting_dialog, container, false);
		int id = R.id.drawPointDegreeSeekBar;
		// Each lookup runs only if all earlier ones succeeded, and id keeps the last ID tried, so
		// on failure it names the first view not found.
		SeekBar seekBar = (SeekBar) FirebaseHelpers.findDescendantView(view, id);

		if (seekBar != null) {
			id = R.id.drawPointDegreeTextView;
			TextView textView = (TextView) FirebaseHelpers.findDescendantView(view, id);
			if (textView != null) {
				id = R.id.drawPointRateSeekBar;
				SeekBar seekBar2 = (SeekBar) FirebaseHelpers.findDescendantView(view, id);
				if (seekBar2 != null) {
					id = R.id.drawPointRateTextView;
					TextView textView2 = (TextView) FirebaseHelpers.findDescendantView(view, id);
					if (textView2 != null) {
						id = R.id.drawingLayout;
						LinearLayout linearLayout = (LinearLayout) FirebaseHelpers.findDescendantView(view, id);
						if (linearLayout != null) {
							id = R.id.fixedGearSeekBar;
							SeekBar seekBar3 = (SeekBar) FirebaseHelpers.findDescendantView(view, id);
							if (seekBar3 != null) {
								id = R.id.fixedGearTextView;
								TextView textView3 = (TextView) FirebaseHelpers.findDescendantView(view, id);
								if (textView3 != null) {
									id = R.id.gearLayout;
									LinearLayout linearLayout2 = (LinearLayout) FirebaseHelpers.findDescendantView(view, id);
									if (linearLayout2 != null) {
										id = R.id.maxFixedGearTextView;
										TextView textView4 = (TextView) FirebaseHelpers.findDescendantView(view, id);
										if (textView4 != null) {
											id = R.id.maxMobileGearTextView;
											TextView textView5 = (TextView) FirebaseHelpers.findDescendantView(view, id);
											if (textView5 != null) {
												id = R.id.minFixedGearTextView;
												TextView textView6 = (TextView) FirebaseHelpers.findDescendantView(view, id);
												if (textView6 != null) {
													id = R.id.minMobileGearTextView;
													TextView textView7 = (TextView) FirebaseHelpers.findDescendantView(view, id);
													if (textView7 != null) {
														id = R.id.mobileGearSeekBar;
														SeekBar seekBar4 = (SeekBar) FirebaseHelpers.findDescendantView(view, id);
														if (seekBar4 != null) {
															id = R.id.mobileGearTextView;
															TextView textView8 = (TextView) FirebaseHelpers.findDescendantView(view, id);
															if (textView8 != null) {

																// Reached only when all fourteen child views were
																// found.
																binding = new GearSettingDialogBinding((LinearLayout) view, seekBar, textView, seekBar2, textView2, linearLayout, seekBar3, textView3, linearLayout2, textView4, textView5, textView6, textView7, seekBar4, textView8);
																return view;

															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Example: if the layout lacks mobileGearTextView, every earlier lookup succeeds, id ends
		// as R.id.mobileGearTextView and the message names that resource.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Hide the section this dialog type does not edit
		switch (type - 1) {
			// Type 1 keeps only the gear section; type 2 keeps only the draw-point section.
			case 0:
				View drawingLayout = binding.drawingLayout;
				drawingLayout.setVisibility(View.GONE);
				break;
			case 1:
				View gearLayout = binding.gearLayout;
				gearLayout.setVisibility(View.GONE);
			default:
		}
		binding.fixedGearSeekBar.setMin(0);
		// The seek bars start at 0, so each range is shifted by its minimum. In Inner mode the max
		// is 150 - 50 = 100 and a fixed gear of 96 sits at progress 46; in Outer mode the max is
		// 100 - 20 = 80.
		binding.fixedGearSeekBar.setMax((mode==GearMode.Inner?150:100)-getMinFixedGear());
		binding.fixedGearSeekBar.setProgress(fixedGear-getMinFixedGear());
		binding.minFixedGearTextView.setText(String.valueOf(getMinFixedGear()));

		binding.maxFixedGearTextView.setText(String.valueOf((mode==GearMode.Inner?150:100)));

		validateMode();
		validateMode();
		binding.mobileGearSeekBar.setMin(0);
		validateMode();
		// The mobile gear runs from 20 to getMaxMobileGear; in Inner mode with fixed gear 96 that
		// top is 86, so the seek bar max is 66 and a mobile gear of 50 sits at progress 30.
		binding.mobileGearSeekBar.setMax(getMaxMobileGear()-20);
		validateMode();
		binding.mobileGearSeekBar.setProgress(mobileGear-20);
		validateMode();
		binding.minMobileGearTextView.setText(String.valueOf(20));
		binding.maxMobileGearTextView.setText(String.valueOf(getMaxMobileGear()));
		binding.drawPointRateSeekBar.setMin(0);
		binding.drawPointRateSeekBar.setMax(100);
		// Rate and degree use the raw value as progress, covering 0 to 100 and 0 to 360.
		binding.drawPointRateSeekBar.setProgress(drawPointRate);
		binding.drawPointDegreeSeekBar.setMin(0);
		binding.drawPointDegreeSeekBar.setMax(360);
		binding.drawPointDegreeSeekBar.setProgress(drawPointDegree);
		// These run before any seek bar listener is attached, so each setter fills its label and
		// notifies the listener once, four times in all, with no seek bar callbacks repeating
		// them.
		setFixedGear(fixedGear);
		setMobileGear(mobileGear);
		setDrawPointRate(drawPointRate);
		setDrawPointDegree(drawPointDegree);
		// From here on, progress changes made in code also reach these listeners, not only those
		// the user makes.
		binding.fixedGearSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Undoes the shift: progress 46 in Inner mode gives fixed gear 96.
				setFixedGear(getMinFixedGear()+progress);
			}
		});
		binding.mobileGearSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				validateMode();
				setMobileGear(progress+20);
			}
		});

		binding.drawPointRateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				setDrawPointRate(progress);
			}
		});
		binding.drawPointDegreeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				setDrawPointDegree(progress);
			}
		});
	}

	@Override
	public int getTheme() {
		return R.style.GearSettingBottomSheetDialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		listener.onSettingsDismissed();
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);
		listener.onSettingsDismissed();
	}

	/**
	 * Inner with fixed gear 96 allows up to 86; Outer always allows 100, whatever the fixed gear.
	 */
	public final int getMaxMobileGear() {
		switch (mode) {
			case Inner:
				// An inner mobile gear stays at least 10 below the fixed gear
				return fixedGear-10;
			case Outer:
				return 100;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Also the offset added to the fixed gear seek bar's progress.
	 */
	public final int getMinFixedGear() {
		switch (mode) {
			case Inner:
				return 50;
			case Outer:
				return 20;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * In Inner mode the mobile gear's limit depends on the fixed gear, so this re-clamps the
	 * mobile gear and rescales its seek bar before notifying.
	 */
	public final void setFixedGear(int fixedGear) {
		this.fixedGear = fixedGear;
		binding.fixedGearTextView.setText(String.valueOf(fixedGear));
		// Example in Inner mode: fixed gear 60 caps the mobile gear at 50, so 70 becomes 50, and
		// it does not rise again when the fixed gear grows.
		mobileGear = Integer.min(mobileGear, getMaxMobileGear());
		validateMode();
		// The max is set before the progress so the new progress fits; once listeners are
		// attached, a changed progress also runs setMobileGear, which reports again.
		binding.mobileGearSeekBar.setMax(getMaxMobileGear() - 20);
		validateMode();
		binding.mobileGearSeekBar.setProgress(mobileGear-20);
		binding.maxMobileGearTextView.setText(String.valueOf(getMaxMobileGear()));
		listener.onGearsChanged(this.fixedGear, mobileGear, drawPointRate, drawPointDegree);
	}

	/**
	 * No range check here; the seek bar keeps the value within 20 to getMaxMobileGear.
	 */
	public final void setMobileGear(int mobileGear) {
		this.mobileGear = mobileGear;
		binding.mobileGearTextView.setText(String.valueOf(mobileGear));
		listener.onGearsChanged(fixedGear, this.mobileGear, drawPointRate, drawPointDegree);
	}

	// Throws for a mode other than Inner or Outer
	public final void validateMode() {
		switch (mode) {
			case Inner:
				break;
			case Outer:
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * No clamping; the seek bar keeps the rate within 0 to 100.
	 */
	public final void setDrawPointRate(int drawPointRate) {
		this.drawPointRate = drawPointRate;
		binding.drawPointRateTextView.setText(String.valueOf(drawPointRate));
		listener.onGearsChanged(fixedGear, mobileGear, this.drawPointRate, drawPointDegree);
	}

	/**
	 * No clamping; the seek bar keeps the degree within 0 to 360.
	 */
	public final void setDrawPointDegree(int drawPointDegree) {
		this.drawPointDegree = drawPointDegree;
		binding.drawPointDegreeTextView.setText(String.valueOf(drawPointDegree));
		listener.onGearsChanged(fixedGear, mobileGear, drawPointRate, this.drawPointDegree);
	}
}
