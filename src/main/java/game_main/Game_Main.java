package game_main;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

//include====================================================================
public class Game_Main extends JFrame {//메인 프레임 클래스상속
//선언부====================================================================
	Toolkit tk = Toolkit.getDefaultToolkit();//툴킷 클래스
	final int W=800; // 화면의 상하 좌우 값 변수 전역으로사용
	/**
	 * Screen size is read once, at construction, and only used to center the frame.
	 */
	final int MW=tk.getScreenSize().width; // 실제 모니터의 너비값을 구한다.
	final int H=600; // 화면의 상하 좌우 값 변수 전역으로사용
	final int MH=tk.getScreenSize().height;
	
	JPanel panel_card; // 카드레이아웃
	JPanel panel_main; //메인화면 
	JPanel load1; // 로딩판낼
	JPanel load2; // 로딩판넬2
	CardLayout card = new CardLayout(); // 카드레이아웃 판넬을 클래스 변수 card로 설정 
	
	Game_Main frame;//메인 프레임 클래스
	Game_Bubble class_bubble;//버블앤버블앱버블 실행클래스 변수
	Game_Snake  class_snake; // 스네이크 게임실행클래스 변수
	Game_DDong class_ddong; // 똥피하기 실행 클래스 변수 
	URL url; // 자원 URL값을 받기위한 변수
	Image[] img_main_back; // 백그라운드 애니메이션을 위한 배열변수 
	Image[] img_main; // 애니메이션 이미지 담을 배열 변수
	Image img_playbubble1,img_playbubble2; // 버블앤버블에 관한 이미지변수
	Image img_playsnake1,img_playsnake2; // 스네이크에 관한 이미지 변수 
	Image img_playbobble1,img_playbobble2; // 보블에 관한 이미지 변수 
	Image img_load;// 로딩화면이미지변수
	
	Timer timer_panel_main; // 메인화면관한 타이머변수
	Timer timer_load; // 로딩화면에 관한 타이머변수 
	
	boolean draw_main=false;//메인 애니메이션 판정
	/**
	 * Stays within 1..19, which are the only loaded slots of img_main; slot 0 is never filled.
	 */
	int count_draw_main=1; // 메인애니메이션 이미지 순서정의 변수 
	int count_draw_main_back=1;// 백그라운드 이미지 순서정의 변수 
	/**
	 * While true, Draw_Main plays the title animation backwards until count_draw_main reaches 1,
	 * which is when the choice threads switch cards.
	 */
	boolean draw_ingame=false; // 게임 진입을 위해 메인 애니메이션을 처음으로 되돌리는 중인지 판정하는 boolean 변수 
	boolean playbubble_onoff=false; // 버블앤 버블에 관한 애니메이션 ON OFF 판정 변수
	boolean playsnake_onoff=false; // 스네이크에 관한 애니메이션 ON OFF 판정 변수
	boolean playbobble_onoff=false; // 보블에 관한 애니메이션 ON OFF 판정 변수
	
	boolean Game_Bubble_onoff=false; // 버블앤버블 실행, 쓰레드 판정 변수
	boolean Game_Snake_onoff=false;// 스네이크실행, 쓰레드 판정 변수
	boolean Game_DDong_onoff=false; // 똥피하기 실행, 쓰레드 판정 변수 
	
	File file; // 폰트에대한 파일 변수
	Font font; // 폰트 클래스 변수 
	
	
	AudioClip ac_music1;//음악에 관한 변수
	AudioClip ac_boom1;//음향에 관한 변수
	AudioClip ac_boom2;//음향에 관한 변수
//main=======================================================================
	public static void main(String[] args) { // 메인함수 선언
		new Game_Main(); // 게임메인 객체생성 
	}
//메인 프레임Construct=======================================================
	public Game_Main() { // 게임메인 생성자
		this.setTitle("내 게임"); // 타이틀 바 이름 설정
		frame=this; // 메인프레임 변수에 this 설정(프레임 객체를 현재자신으로 설정 )
		panel_card = new JPanel(); // 판넬 card 생성 
		panel_card.setLayout(card); // 판넬카드를 카드레이아웃 card로 설정
		// Must run before timer_load.start() below, because it creates timer_load, and before the
		// game panels are added. load1 is the first card added, so CardLayout shows it until
		// "Main" is shown.
		Install_Loading(); // 로딩화면 설정 함수
		this.add(panel_card); // 프레임에 판넬 부착
		// Centers the 800x600 window; on a 1920x1080 screen it is placed at 960-400=560,
		// 540-300=240.
		this.setLocation(MW/2-W/2, MH/2-H/2); // 프레임 객체 위치 설정
		this.setResizable(false); // 프레임 크기고정
		this.setDefaultCloseOperation(EXIT_ON_CLOSE); // 프레임이 닫혔다면 프로그램을 종료시키게 설정
		this.setVisible(true); // 메인프레임 객체 출력
		// pack() sizes the frame to the preferred 800x600 of the loading panels.
		this.pack(); // 프레임의 사이즈를 카드 레이아웃 판넬의 값으로 변환
		timer_load.start(); // 로딩타이머 on
		 
		// The loading card stays on screen while these blocking loads run on this thread.
		// Install_Sound must come before ac_music1.loop() at the end.
		Install_Sound();// 음악집 load
		Copy_Font();// 폰트설치
		// Creates timer_panel_main, so it has to come before timer_panel_main.start() below.
		Install_Var();// 변수들을 초기화
		class_bubble= new Game_Bubble(frame);// 버블앤 버블을 실행하기위한 객체생성
		class_snake = new Game_Snake(frame); // 스네이크를 실행하기위한 객체생성 
		class_ddong  = new Game_DDong(frame); // 똥피하기를 실행하기위한 객체생성 
		panel_main = new JPanel() { // 판넬 main 을 생성
			protected void paintComponent(Graphics g) { // 메인패널 페인트 함수 정의 
				Draw_Main_Panel(g); // 판넬에 이미지를 그리는 함수 호출
			}
		};
		Install_Main_Listener(); // 메인화면의 마우스 이벤트 함수
		panel_card.add(panel_main,"Main"); // 카드레이아웃 판넬에 메인판넬 부착
		panel_card.add(class_bubble.panel_bubble,"Bubble"); // 카드레이아웃 폐널에 버블앤버블 판넬 부착
		panel_card.add(class_snake.main,"Snake"); // 카드레이아웃 판넬에 스네이크판넬 부착
		panel_card.add(class_ddong.panel_ddong,"DDong"); // 카드레이아웃에 똥피하기용 판넬 부착
		timer_panel_main.start(); // 타이머 패널메인 시작		
		timer_load.stop(); // 타이머 로드 정지
		
		
		
		// Replaces the loading card only after every game panel has been added.
		card.show(panel_card,"Main"); // 카드 판넬의 카드 Main
		ac_music1.loop(); // 배경음악 루프
	}

//메인 패널 리스너 =========================================================
	public void Install_Main_Listener() { // 메인화면의 리스너를 정의하는 함수 
	this.panel_main.addMouseMotionListener(new MouseAdapter() { // 마우스 모션 리스너 정의
	@Override
	public void mouseMoved(MouseEvent e) { // 마우스 무브 구현부 
		// These hover boxes match the click boxes in mousePressed. Their y ranges (450-480,
		// 500-525, 545-575) do not overlap, so at most one hover flag is true at a time.
		if((e.getX()>=330)&&(e.getX()<=500)) { // 버블앤버블의 마우스 온 범위를 정의
			if((e.getY()<=480)&&(e.getY()>=450)) { // 버블앤버블의 마우스 온 범위를 정의
				playbubble_onoff=true; // 버블앤 버블의 마우스 온에 해당할시 boolean 값이 true
			}else {// 마우스온 범위에대한 else 구문
				playbubble_onoff=false; // 해당하지 않을시 false
			}
		}else { // 마우스온 범위에대한 else 구문	
			playbubble_onoff=false;// 해당하지 않을시 false
		}
		if((e.getX()>=330)&&(e.getX()<=485)) { // 스네이크의 마우스 온 범위를 정의
			if((e.getY()<=525)&&(e.getY()>=500)) {// 스네이크의 마우스 온 범위를 정의
				playsnake_onoff=true;// 스네이크의 마우스 온에 해당할시 boolean 값이 true
			}else {// 마우스온 범위에대한 else 구문
				playsnake_onoff=false;// 해당하지 않을시 false
			}
		}else {// 마우스온 범위에대한 else 구문
			playsnake_onoff=false;// 해당하지 않을시 false
		}
		if((e.getX()>=330)&&(e.getX()<=495)) {// 보블의 마우스 온 범위를 정의
			if((e.getY()<=575)&&(e.getY()>=545)) {// 보블의 마우스 온 범위를 정의
				playbobble_onoff=true;// 보블의 마우스 온에 해당할시 boolean 값이 true
			}else {// 마우스온 범위에대한 else 구문
				playbobble_onoff=false;// 해당하지 않을시 false
			}
		}else {// 마우스온 범위에대한 else 구문
			playbobble_onoff=false;// 해당하지 않을시 false
		}
	}
	//마우스이벤트메서드===================================================
	});
	// A click works even while the title animation is still playing; only the drawing of the
	// buttons waits for frame 19. Once a game is chosen, clicks wait until the rewind is over.
	this.panel_main.addMouseListener(new MouseAdapter() {@Override
	public void mousePressed(MouseEvent e) {
		if(draw_ingame) return; // 이미 게임을 골라 되감는 중
		if((e.getX()>=330)&&(e.getX()<=500)) {// 버블 마우스 클릭 범위 정의
			if((e.getY()<=480)&&(e.getY()>=450)) {// 버블 마우스 클릭 범위 정의
				choice_Bubble(); //choice_Bubble()실행
			}
		}
		if((e.getX()>=330)&&(e.getX()<=485)) {// 스네이크 마우스 클릭 범위 정의
			if((e.getY()<=525)&&(e.getY()>=500)) {	// 스네이크 마우스 클릭 범위 정의	
				choice_Snake(); // 스네이크 실행 메서드
			}
		}
		if((e.getX()>=330)&&(e.getX()<=495)) {// 보블 마우스 클릭 범위 정의
			if((e.getY()<=575)&&(e.getY()>=545)) {// 보블 마우스 클릭 범위 정의
				Choice_DDong(); // 똥피하기 실행 메서드
			}
		}

	}
	//마우슬위Press======================================================
	});
	}
//메인 패널용 메서드 ===========================================================
	public void Draw_Main_Panel(Graphics g) {// 메인판넬 페이팅 메서드
		// The first paint restarts both animations from frame 1.
		if(!draw_main) {// 메인판넬 boolean 값을 false 일 경우
			count_draw_main=1; // 메인이미지 순서 처음으로 초기화
			count_draw_main_back=1; // 메인백그라운드이미지 순서 처음으로 초기화
			draw_main=true; // 한번만 실행되게하기 위해 offfor방지_main
		}
		Draw_Back(g); // 백그라운드 페인팅메서드 실행
		Draw_Main(g); // 메인 이미지 페이팅 메서드 실행
		Draw_Font(g); // 추가적인 이미지 페이팅 메서드 실행
	}
	//메인판넬페인트=========================================================	
	public void Draw_Font(Graphics g) {// 추가적인 이미지 페이팅 메서드
		if(!draw_ingame) { //애니메이션 초기화 중이 아닐때
			// Buttons appear only once the title animation has reached its last frame (19) and
			// stays there.
			if( (count_draw_main==19)&&(!playbubble_onoff)) {// 애니메이션의 마지막 사진이 출력될때와 마우스가 올라가 있지 않을때
				g.drawImage(img_playbubble1,312,442,null); // 마우스와 버블의 좌표가 맞지 않을때 사진 출력
			}else if( (count_draw_main==19)&&(playbubble_onoff)) {// 버블 마우스 좌표가 일치할때
				g.drawImage(img_playbubble2,312,442,null); // 이미지 출력
			}
		}


		if(!draw_ingame) { //애니메이션 초기화 중이 아닐때
			if( (count_draw_main==19)&&(!playsnake_onoff)) {// 애니메이션의 마지막 사진이 출력될때와 마우스가 올라가 있지 않을때
				g.drawImage(img_playsnake1,309,490,null); // 마우스와 스네이크의 좌표가 맞지 않을때 사진 출력
			}else if( (count_draw_main==19)&&(playsnake_onoff)) {// 스네이크 마우스 좌표가 일치할때
				g.drawImage(img_playsnake2,309,490,null); // 이미지 출력
			}
		}
		
		if(!draw_ingame) {//애니메이션 초기화 중이 아닐때
			if( (count_draw_main==19)&&(!playbobble_onoff)) {// 애니메이션의 마지막 사진이 출력될때와 마우스가 올라가 있지 않을때
				g.drawImage(img_playbobble1,320,535,null); // 마우스와 보블의 좌표가 맞지 않을때 사진 출력
			}else if( (count_draw_main==19)&&(playbobble_onoff)) {// 보블 마우스 좌표가 일치할때
				g.drawImage(img_playbobble2,320,535,null); // 이미지 출력
			}
		}
	}
	//추가폰트=========================================================
	public void Draw_Back(Graphics g) { // 백그라운드 페이팅 메서드
		// Only slots 1..39 of img_main_back are loaded. The counter moves down by one per paint
		// and, once slot 1 is drawn, is set to 40 so that the next paint draws 39.
		g.drawImage(img_main_back[count_draw_main_back], 0,0,null); // 설정된 배열순서 대로 백그라운드 이미지 그려줌
		if(count_draw_main_back<=1) { // 백그라운드 이미지 거꾸로실행 메서드
			count_draw_main_back=40; // 백그라운드 이미지 처음으로
		}
		count_draw_main_back--; // 백그라운드 이미지 순서 감소
	}
	//백그라운드================================================
	public void Draw_Main(Graphics g) { // 메인 이미지 페이팅 메서드
		if(!draw_ingame) { // 애니메이션 초기화 여부?
			g.drawImage(img_main[count_draw_main], 0,0,null); // 설정된 배열순서대로 그려줌
			// Counts up to 19 and then holds, so the title screen ends on its last frame.
			if(count_draw_main<19) { 					// 이미지 순서 지정
				count_draw_main++; // 메인이미지 순서 증가 
			}
		}else { // 애니메이션 초기화여부?
			g.drawImage(img_main[count_draw_main], 0,0,null);// 설정된 배열순서대로 그려줌
			// Rewinds to frame 1 and stops; the choice threads wait for exactly this value.
			if(count_draw_main>1) {
				count_draw_main--; // 이미지 순서 감소
			}
		}
	}
	//메인이미지============================================
	public void choice_Bubble() { // 버블앤버블앱버블  실행 메서드
		// Starts the rewind. The thread below checks every 100 ms until the rewind is done. With
		// the 60 ms main timer, going from 19 to 1 takes 18 paints, about 1.1 s.
		draw_ingame=true; // 애니메이션 초기화 시작
		new Thread() { // 쓰레드 생성
			public void run() { // 쓰레드 실행 함수 정의
				while(true) { // 쓰레드 반복문 
					// The game timer starts and the card changes only after the rewind, so the
					// game never appears in the middle of the animation.
					if(count_draw_main==1) { // 메인 애니메이션이 처음으로 되돌아 갔을 경우
						setTitle("버블버블"); // 버블 타이틀 설정
						class_bubble.timer_bubble.start(); // 버블 타이머  on
						card.show(panel_card,"Bubble"); // 카드변경  Bubble
						draw_ingame=false; // 애니메이션 초기화 완료
						// Stops repainting the hidden title screen while a game runs.
						timer_panel_main.stop(); // 메인 패널 타이머 off
						Game_Bubble_onoff=true;// 버블앤버블 실행, 쓰레드 판정 변수 on
						break; // 쓰레드 종료
					}
					try {
						Thread.sleep(100); // 반복문 딜레이
					} catch (InterruptedException e) {}
				}
			}
		}.start(); // 쓰레드 on
	}
	//버블==============================================================
	public void Close_Bubble() { // 버블게임 종료 메서드
		setTitle("내 게임"); // 메인화면 타이틀
		
		// Restarts the title repaint; draw_main stays true, so the animation continues from the
		// current frame rather than starting again from frame 1.
		timer_panel_main.start(); // 메인 타이머 시작
		class_bubble.timer_bubble.stop(); // 버블게임 타이머 중지
		Game_Bubble_onoff=false; // 버블앤버블 실행, 쓰레드 판정 변수 off
	}
	
	//버블닫기===========================================================
	public void choice_Snake() { // 스네이크게임 실행 메서드
		draw_ingame=true; // 애니메이션 초기화 시작
		new Thread() { // 쓰레드 생성
			public void run() { // 쓰레드 실행 부분 정의
				while(true) { // 반복문 
					if(count_draw_main==1) { // 메인 애니메이션이 처음으로 되돌아 갔을 경우
						setTitle("스네이크"); // 타이틀 설정
						class_snake.gameTimer.start(); // 스네이크 타이머 시작
						card.show(panel_card,"Snake"); // 카드변경 스네이크로 변경
						draw_ingame=false; // 애니메이션 초기화 완료
						timer_panel_main.stop();  // 메인화면 타이머 정지
						Game_Snake_onoff=true; // 스네이크 실행,쓰레드 판정 on
						break; // 반복문 종료
					}
					try {
						Thread.sleep(100); // 반복문 딜레이
					} catch (InterruptedException e) {}
				}
			}
		}.start(); // 쓰레드 스타트
	}
	//스네이크===============================================================
	public void Close_Snake() { // 스네이크 종료 메서드
		setTitle("내 게임"); // 메인화면 타이틀 변경
		card.show(panel_card,"Main"); // 카드변경 메인으로
		timer_panel_main.start(); // 메인 타이머 스타트
		class_snake.gameTimer.stop(); // 스네이크 게임 타이머 정지
		Game_Snake_onoff=false; // 스네이크 실행,쓰레드 판정 off

	}
	//닫기============================================================
	public void Choice_DDong() { // 똥피하기 실행 메서드
		draw_ingame=true; // 애니메이션 판정 on
		new Thread() { // 쓰레드 생성
			public void run() { // 쓰레드 실행 부분 정의
				while(true) { // 반복문
					// Same rewind wait as choice_Bubble. Here the card is shown before the game
					// timer starts.
					if(count_draw_main==1) { // 메인 이미지 순서가 처음으로 왔을때 
						setTitle("똥피하기"); // 타이틀 변경
						draw_ingame=false; // 애니메이션 판정 off
						timer_panel_main.stop(); // 메인 패널 타이머 정지
						Game_DDong_onoff=true; // 똥피하기 실행,쓰레드 판정 on
						card.show(panel_card,"DDong"); // 카드 변경 DDong
						class_ddong.timer_ddong.start(); // 똥피하기 타이머 스타트
						break; // 반복문 종료
					}
					try {
						Thread.sleep(100); // 반복문 딜레이
					} catch (InterruptedException e) {}
				}
			}
		}.start(); // 쓰레드 스타트
	}
	//DDong===============================================================
	public void Close_DDong() { // 똥피하기 종료 메서드
		setTitle("내 게임"); // 메인 타이틀 변경
		card.show(panel_card,"Main"); // 카드변경 메인으로
		timer_panel_main.start(); // 메인화면 타이머 시작
		Game_DDong_onoff=false; // 똥피하기 실행,쓰레드 판정 off
		class_ddong.timer_ddong.stop(); // 똥피하기 타이머 중지
	}
	//닫기===========================================================
	public void Install_Loading() {// 로딩 화면 설정
		img_load= new ImageIcon(getClass().getResource("/image_main/loading.gif")).getImage(); //이미지 로딩
		load1 = new JPanel(){ // 로딩용 판넬 만듬
			protected void paintComponent(Graphics g) { // 로딩용 판넬 페이팅
				// Draws the 400x300 source region scaled to the full 800x600 panel, which is twice
				// its size in each direction.
				g.drawImage(img_load, 0, 0, W, H, 0, 0, 400, 300, null); // 이미지 뿌려줌
			}
		};
		load1.setPreferredSize(new Dimension(W,H)); // 로딩용 판넬 사이즈 지정
		load1.setLayout(null); // 로딩용 판넬 레이아웃 null
		load2 = new JPanel();// 로딩용판넬 만듬
		load2.setPreferredSize( new Dimension(W,H ));// 로딩용판넬 사이즈 지정
		load2.setLayout(null); // 로딩용 판넬 레이아웃 null
		panel_card.add(load1,"load1");// 카드변경용 판넬 부착
		panel_card.add(load2,"load2");// 카드변경용 판넬 부착2
		// The 10 ms repaint keeps the loading gif moving while the constructor is busy loading.
		timer_load = new Timer(10,new ActionListener() { // 로딩용 판넬 타이머 생성
			public void actionPerformed(ActionEvent e) { // 로딩타이머 구현부
				Loading_Panel_Timer(); // 로딩패널타이머 메서드 실행
			}
		});
	}
	//loading install====================================================
	public void Loading_Panel_Timer() { // 로딩패널타이머 구현부
		new Thread() { // 쓰레드 생성
			public void run() { // 쓰레드 실행 부분 정의
				load1.repaint(); // 로딩용 판넬 계속 repaint
			}
		}.start(); // 쓰레드 stert
	}
	//LoadingPanel======================================================
	public void Install_Var() { // 변수 초기화 메서드
		// Sized 40 so that indexes 1..39 can be used directly; the same applies to img_main, which
		// is sized 20 for 1..19.
		img_main_back = new Image[40]; // 백그라운드 이미지 배열 40개 만듬
		img_main = new Image[20]; // 메인 이미지 배열 20개 생성
		
		for(int i=1;i<=19;i++) { // 메인이미지 for 문으로 로딩
			// %02d builds names like "Bubble_Main (01).png" up to "(19)"; every file in this range
			// must exist.
			String str = String.format("/image_main/Bubble_Main (%02d).png", i);//19개의 이미지 순서대로 로딩 
			img_main[i]=new ImageIcon(getClass().getResource(str)).getImage();
		}
		//메인 애니메이션 로딩================================================
		for(int j=1;j<=39;j++) {//백그라운드 이미지를 for문으로 로딩
			String str = String.format("/image_main/Bubble_Main_Back (%02d).jpg", j);//39개의 이미지를 순차적으로 로딩
			img_main_back[j] = new ImageIcon(getClass().getResource(str)).getImage();
		}
		//백그라운드유=======================================================
		img_playbubble1= new ImageIcon(getClass().getResource("/image_bubble/Play_Bubble_Font1.png")).getImage();//버블앤버블에 관한 이미지 로딩
		img_playbubble2= new ImageIcon(getClass().getResource("/image_bubble/Play_Bubble_Font2.png")).getImage();
		img_playsnake1= new ImageIcon(getClass().getResource("/image_main/Play_Snake_Font1.png")).getImage();
		img_playsnake2= new ImageIcon(getClass().getResource("/image_main/Play_Snake_Font2.png")).getImage();
		img_playbobble1 =new ImageIcon(getClass().getResource("/image_main/Play_Bobble_Font1.png")).getImage();
		img_playbobble2= new ImageIcon(getClass().getResource("/image_main/Play_Bobble_Font2.png")).getImage();
		// 60 ms per tick is about 16 repaints a second; each tick moves both title animations by
		// one frame.
		timer_panel_main = new Timer(60, new ActionListener() {// 메인패널 타이머 생성
			public void actionPerformed(ActionEvent e) { // 메인패널 타이머 구현부
				Main_Panel_Timer(); // 메인패널타이머 메서드
			}
		});
	}
	//this.var update.=====================================================
	public void Main_Panel_Timer() { // 메인패널타이머 실행 메서드
		new Thread() { // 쓰레드 생성
			public void run() { // 쓰레드 실행 부분 정의
				panel_main.repaint(); // 메인화면 패널 repaint
			}
		}.start(); // 쓰레드 stert
	}
	//MainPanelTimerMetho=================================================
	public void Copy_Font() { // 폰트 복사
		// Copies both bundled fonts to the C drive. Any failure, including a missing resource or
		// the write itself, ends up in the single catch below, and the second font is then skipped
		// as well.
		InputStream is = null; // 인풋스트림 초기값 null
		FileOutputStream fos = null; // 파일아웃풋 초기값 null
		 try { // 트라이 캐치 
			 is = getClass().getClassLoader().getResourceAsStream("font/bit.ttf"); // 자원으로부터 폰트파일 로딩
			 fos = new FileOutputStream("c:/bit.ttf"); // 파일생성
			 // Copies in 1 KB chunks. Only readcount bytes are written each time, so the last
			 // partial chunk is copied correctly.
			 byte[] buffer = new byte[1024];
			 int readcount = 0;
			 while((readcount=is.read(buffer)) != -1) { // 폰트 파일 복사
				 fos.write(buffer, 0, readcount);
			 }
			 is.close();
			 fos.close();
			 is = getClass().getClassLoader().getResourceAsStream("font/nanum.ttf"); // 자원으로부터 폰트파일 로딩
			 fos = new FileOutputStream("c:/nanum.ttf"); // 파일생성
			 buffer = new byte[1024]; 
			 readcount = 0;
			 while((readcount=is.read(buffer)) != -1) {
				 fos.write(buffer, 0, readcount);
			 }
			 is.close();
			 fos.close();
		} catch (Exception e) { // 폰트오류시
			try { if(is != null) is.close(); if(fos != null) fos.close(); } catch (Exception e2) {} // 열린 스트림 닫기
			// The exception itself is shown in a second dialog after this message.
			JOptionPane.showMessageDialog(null, "C드라이브가 존재하지 않아 폰트를 복사하지 못했습니다. 메롱~");

			JOptionPane.showMessageDialog(null, e);
		}
	}
//폰트 복사용================================================================================================================
	public void Install_Sound() { // 음악 초기화 메서드
		ac_music1 = Applet.newAudioClip(getClass().getResource("/sound/music01.wav"));// 음원 파일 로딩
		ac_boom1 = Applet.newAudioClip(getClass().getResource("/sound/boom.wav"));// 음원 파일 로딩
		// Loads a second clip from the same file, separate from ac_boom1.
		ac_boom2= Applet.newAudioClip(getClass().getResource("/sound/boom.wav"));// 음원 파일 로딩
	}
}
