package game_main;

class SnakeFood {
	public int snakeFood_x;
	public int snakeFood_y;
	// 먹이의 x y 좌표형식
	public static int foodDi_x = 10; // 먹이 사이즈
	public static int foodDi_y = 10; // 먹이 사이즈

	public SnakeFood() { // 먹이를 생성

	}

	public SnakeFood(int snakeFood_x, int snakeFood_y, int foodDi_x, int foodDi_y) {
		// 크기 인자는 사용하지 않고 좌표만 저장한다
		
		this.snakeFood_x = snakeFood_x;
		this.snakeFood_y = snakeFood_y;
		
	}

}
